/*
 * Wraps a fragment as a Kotlin Function0 that yields a UiHelper. Because it holds the fragment
 * rather than its context, the provider can be built before the fragment is attached.
 */
package helpers;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class FragmentUiHelperProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentUiHelperProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The context is resolved at each call, so the fragment must be attached by then.
        // requireContext throws when it is not.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Each call returns a new UiHelper; none is cached.
        return new UiHelper(context);
    }
}
