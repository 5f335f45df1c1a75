/*
 * Unlike the fragment-based provider, the context is fixed at construction, so invoking always
 * uses the captured context, whatever state its owner is in by then.
 */
package helpers;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new UiHelper on every call, using the context captured at construction.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class UiHelperProvider extends Lambda implements Function0 {
    public final Context context;

    public UiHelperProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return new UiHelper(this.context);
    }
}
