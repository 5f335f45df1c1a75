/*
 * Acts as a one-argument Kotlin function that shows a received Bitmap in the activity's icon view
 * and returns Unit.
 */
package app.control;

import android.graphics.Bitmap;

import com.evsarel.paquetes.ui.applications.AppControlActivity;

import app.binding.FragmentEventsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetBitmapAction extends Lambda implements Function1 {
    public final AppControlActivity activity;

    public SetBitmapAction(final AppControlActivity activity) {
        // The 1 passed to Lambda is the arity, matching Function1's single argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object value) {
        // A non-Bitmap argument fails this cast, and a null binding fails checkNotNull below.
        final Bitmap bitmap = (Bitmap) value;
        final FragmentEventsBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        binding.icon.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
