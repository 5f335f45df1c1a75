package e1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Bridge: the decompiled code's name for FragmentViewModelLazyKt.createViewModelLazy.
 */
public final class x_2 {
    public static Lazy a(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }
}
