package app.service.jobs;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evsarel.paquetes.services.BubbleFloatingService;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/**
 * Keeps the loaded bitmap on the service and shows it in the bubble image right away.
 */
public final class BitmapLoadCallback extends Lambda implements Function1 {
    public final BubbleFloatingService service;

    public BitmapLoadCallback(BubbleFloatingService bubbleFloatingService) {
        super(1);
        this.service = bubbleFloatingService;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.service.bubbleBitmap = bitmap;
        ((ImageView) this.service.getBubbleBinding().bubbleImage).setImageBitmap(this.service.bubbleBitmap);
        return Unit.INSTANCE;
    }
}
