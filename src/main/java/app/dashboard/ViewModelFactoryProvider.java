package app.dashboard;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class ViewModelFactoryProvider extends d8.i_2 implements c8.a_2 {

    public final Fragment fragment;


      public ViewModelFactoryProvider(Fragment fragment) {
         super(0);
         this.fragment = fragment;
      }

       @Override
       public Object c() {
      // Takes the activity's factory, not the fragment's; for an InjectableActivity this is its
      // overridden factory.
      ComponentActivity activity = fragment.requireActivity();
      l9.v_2.b(activity, "requireActivity()");
      h1.c0_2.b_2 factory = activity.getDefaultViewModelProviderFactory();
      l9.v_2.b(factory, "requireActivity().defaultViewModelProviderFactory");
      return factory;
   }
}
