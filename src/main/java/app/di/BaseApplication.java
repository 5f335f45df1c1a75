package app.di;

import android.app.Application;

import com.evsarel.paquetes.DatwallApplication;

/**
 * The application's dependency container; generatedComponent() always hands out this one component
 * instance.
 */
public abstract class BaseApplication extends Application implements q7.b_2 {
    public final o7.d_2 component =
            new o7.d_2(new o7.e_2() {
            });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent())
                .inject(
                        (DatwallApplication) this);
        super.onCreate();
    }
}
