/*
 * A Kotlin one-argument function that takes a loaded bitmap, stores it on the bubble service and
 * shows it in the bubble image view.
 */
package app.service.jobs;

import android.graphics.Bitmap;

import com.evsarel.paquetes.services.BubbleFloatingService;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class BitmapLoadCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final BubbleFloatingService service;

    public BitmapLoadCallback(BubbleFloatingService bubbleFloatingService) {
        super(1);
        this.service = bubbleFloatingService;
    }

    @Override
    public final Unit invoke(Bitmap bitmap) {
        // The bitmap is stored first and then read back from the field, so the view shows the
        // value the service now holds.
        this.service.bubbleBitmap = bitmap;
        this.service.getBubbleBinding().bubbleImage.setImageBitmap(this.service.bubbleBitmap);
        return Unit.INSTANCE;
    }
}
