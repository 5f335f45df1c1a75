/*
 * Injection entry point that fills BubbleFloatingService's dependencies, called from the
 * injectable base's onCreate.
 */
package app.service.jobs;

import com.evsarel.paquetes.services.BubbleFloatingService;

public interface BubbleServiceInjector {
    void injectBubbleFloatingService(BubbleFloatingService bubbleService);
}
