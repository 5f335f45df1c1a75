package app.dashboard;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.base.BaseActivity;

public abstract class InjectableActivity
extends BaseActivity
implements q7.b_2 {
       public volatile o7.a_2 componentManager;
       public final Object componentLock;
       public boolean injected;

    public InjectableActivity() {
    componentLock = new Object();
    injected = false;
    // Each constructor must register this listener, or objects built that way are never injected.
    this.m(new ActivityInjectionListener(this));
}

    public InjectableActivity(int contentLayoutId) {
    super(contentLayoutId);

    this.componentLock = new Object();
    this.injected = false;

    this.m(new ActivityInjectionListener(this));
}

    /** addOnContextAvailableListener, as the constructors call it. */
    public final void m(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

       @Override
       public final Object generatedComponent() {
      // Double-checked locking: the field is volatile so threads see a fully built manager, and
      // only one is ever created.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new o7.a_2(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

       @Override
       public h1.c0_2.b_2 getDefaultViewModelProviderFactory() {
      return n7.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }
}
