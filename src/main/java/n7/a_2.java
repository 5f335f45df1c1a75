package n7;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Bridge: the decompiled code's name for Hilt's DefaultViewModelFactories (a = getActivityFactory,
 * b = getFragmentFactory), giving the factory as h1.c0_2.b_2.
 */
public final class a_2 {
    private a_2() {
    }

    public static h1.c0_2.b_2 a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return of(DefaultViewModelFactories.getActivityFactory(activity, delegate));
    }

    public static h1.c0_2.b_2 b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return of(DefaultViewModelFactories.getFragmentFactory(fragment, delegate));
    }

    private static h1.c0_2.b_2 of(ViewModelProvider.Factory factory) {
        return new h1.c0_2.b_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }
}
