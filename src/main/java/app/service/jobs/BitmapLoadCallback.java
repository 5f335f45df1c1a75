package app.service.jobs;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evsarel.paquetes.services.BubbleFloatingService;
import c8.l_2;
import d8.i_2;
import t7.j_2;

/**
 * Keeps the loaded bitmap on the service and shows it in the bubble image right away.
 */
public final class BitmapLoadCallback extends i_2 implements l_2 {
    public final BubbleFloatingService service;

    public BitmapLoadCallback(BubbleFloatingService bubbleFloatingService) {
        super(1);
        this.service = bubbleFloatingService;
    }

    @Override
    public final Object o(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.service.bubbleBitmap = bitmap;
        ((ImageView) this.service.getBubbleBinding().bubbleImage).setImageBitmap(this.service.bubbleBitmap);
        return j_2.a;
    }
}
