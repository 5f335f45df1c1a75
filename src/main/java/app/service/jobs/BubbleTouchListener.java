package app.service.jobs;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding.MenuBinding;
import com.evsarel.paquetes.services.BubbleFloatingService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BubbleTouchListener implements android.view.View.OnTouchListener {
    public final BubbleFloatingService service;

    public BubbleTouchListener(BubbleFloatingService bubbleFloatingService) {
        this.service = bubbleFloatingService;
    }

    /**
     * Action codes are DOWN=0, UP=1, MOVE=2 and CANCEL=3. Any other action only resets
     * idleCounter.
     * Returning true consumes DOWN, so the later MOVE and UP events reach this listener.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        BubbleFloatingService bubbleFloatingService = this.service;
        BubbleFloatingService bubbleFloatingService2 = BubbleFloatingService.Companion;
        Intrinsics.checkNotNullParameter(bubbleFloatingService, "this$0");
        int action = event.getAction();
        if (action != 0) {
            boolean isColliding = false;
            if (action != 1) {
                if (action != 2) {
                    // A cancelled gesture (3) takes its close target and move count with it.
                    if (action == MotionEvent.ACTION_CANCEL) {
                        bubbleFloatingService.removeCloseView();
                        bubbleFloatingService.moveCount = 0;
                    }
                    bubbleFloatingService.idleCounter = 0;
                } else {
                    bubbleFloatingService.moveCount++;
                    WindowManager.LayoutParams layoutParams = bubbleFloatingService.params;
                    if (layoutParams != null) {
                        // Raw coordinates are screen-relative, so moving the overlay does not
                        // shift them. For example, initialX 100, a press at raw 300 and a finger
                        // now at 350 give x = 150.
                        layoutParams.x = bubbleFloatingService.initialX + ((int) (event.getRawX() - bubbleFloatingService.initialTouchX));
                        WindowManager.LayoutParams layoutParams2 = bubbleFloatingService.params;
                        if (layoutParams2 != null) {
                            layoutParams2.y = bubbleFloatingService.initialY + ((int) (event.getRawY() - bubbleFloatingService.initialTouchY));
                            WindowManager windowManager = bubbleFloatingService.windowManager;
                            if (windowManager != null) {
                                LinearLayout r2 = (LinearLayout) bubbleFloatingService.getBubbleBinding().rootLayout;
                                WindowManager.LayoutParams layoutParams3 = bubbleFloatingService.params;
                                if (layoutParams3 != null) {
                                    windowManager.updateViewLayout(r2, layoutParams3);
                                } else {
                                    // A missing params, windowManager or paramsClose ends the
                                    // handler in an exception instead of skipping the update.
                                    Intrinsics.throwUninitializedPropertyAccessException("params");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("params");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("params");
                        throw null;
                    }
                }
            } else {
                int[] iArr = {0, 0};
                ((LinearLayout) bubbleFloatingService.getBubbleBinding().rootLayout).getLocationOnScreen(iArr);
                // The bubble's top-left corner must lie strictly right of closeLeft and strictly
                // left of closeRight, with the same rule vertically. These bounds come from
                // BubbleBoundsListener.
                int i = bubbleFloatingService.closeLeft + 1;
                int i2 = bubbleFloatingService.closeRight;
                int i3 = iArr[0];
                // The bubble was released over the close area
                if ((i <= i3 && i3 < i2) && bubbleFloatingService.closeTop + 1 <= iArr[1] && iArr[1] < bubbleFloatingService.closeBottom) {
                    isColliding = true;
                }
                if (isColliding) {
                    bubbleFloatingService.closeBubble();
                } else {
                    WindowManager.LayoutParams layoutParams4 = bubbleFloatingService.params;
                    if (layoutParams4 != null) {
                        // The dropped position is remembered and persisted through
                        // SavePositionJob. A bubble released over the close area is not saved.
                        bubbleFloatingService.lastX = layoutParams4.x;
                        bubbleFloatingService.lastY = layoutParams4.y;
                        BuildersKt.launch(bubbleFloatingService, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePositionJob(bubbleFloatingService, null));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("params");
                        throw null;
                    }
                }
                // The close target is removed on every release, whether or not the bubble was
                // closed.
                bubbleFloatingService.removeCloseView();
                // Few move events means the bubble was tapped: toggle the menu
                if (bubbleFloatingService.moveCount < 10) {
                    if (!bubbleFloatingService.menuExpanded) {
                        bubbleFloatingService.menuExpanded = true;
                        int screenWidth;
                        // On API 30 and above the width comes from WindowMetrics. Older versions
                        // read the default display's metrics instead.
                        if (Build.VERSION.SDK_INT >= 30) {
                            WindowManager windowManager = bubbleFloatingService.windowManager;
                            if (windowManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }
                            WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                            Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "windowManager.getCurrentWindowMetrics()");
                            screenWidth = currentWindowMetrics.getBounds().width();
                        } else {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            WindowManager windowManager = bubbleFloatingService.windowManager;
                            if (windowManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                                throw null;
                            }
                            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                            screenWidth = displayMetrics.widthPixels;
                        }
                        int width = screenWidth / 2;
                        int[] iArr2 = {0, 0};
                        ((LinearLayout) bubbleFloatingService.getBubbleBinding().rootLayout).getLocationOnScreen(iArr2);
                        // The menu opens on the side facing the screen's centre. For example, with
                        // width 1080 the midpoint is 540, so a bubble at x = 600 uses menuLeft.
                        MenuBinding menuBinding = iArr2[0] >= width ? (MenuBinding) bubbleFloatingService.getBubbleBinding().menuLeft : (MenuBinding) bubbleFloatingService.getBubbleBinding().menuRight;
                        String message = iArr2[0] >= width ? "{\n            bubbleBinding.menuLeft\n        }" : "{\n            bubbleBinding.menuRight\n        }";
                        Intrinsics.checkNotNullExpressionValue(menuBinding, message);
                        ((LinearLayout) menuBinding.rootLayout).setScaleX(0.0f);
                        ((LinearLayout) menuBinding.rootLayout).setScaleY(0.0f);
                        ((LinearLayout) menuBinding.rootLayout).setVisibility(0);
                        bubbleFloatingService.bindMenu(menuBinding);
                        ((LinearLayout) menuBinding.rootLayout).animate().scaleX(1.0f).scaleY(1.0f);
                        bubbleFloatingService.currentMenu = menuBinding;
                        bubbleFloatingService.onMenuVisibilityChanged(true);
                    } else {
                        MenuBinding menuBinding2 = bubbleFloatingService.currentMenu;
                        if (menuBinding2 != null) {
                            // Hiding needs a recorded currentMenu. Without one the menu stays
                            // marked expanded.
                            bubbleFloatingService.menuExpanded = false;
                            ((LinearLayout) menuBinding2.rootLayout).animate().scaleX(0.0f).scaleY(0.0f).setListener(new BubbleHideListener(menuBinding2, bubbleFloatingService));
                        }
                    }
                }
                // Reset on every release, so the tap threshold counts moves within a single
                // gesture.
                bubbleFloatingService.moveCount = 0;
            }
        } else {
            bubbleFloatingService.initialTouchX = event.getRawX();
            bubbleFloatingService.initialTouchY = event.getRawY();
            WindowManager.LayoutParams layoutParams5 = bubbleFloatingService.params;
            if (layoutParams5 != null) {
                int i6 = layoutParams5.x;
                bubbleFloatingService.initialX = i6;
                int i7 = layoutParams5.y;
                bubbleFloatingService.initialY = i7;
                // The last position starts at the press position, so a bubble closed without
                // moving keeps it.
                bubbleFloatingService.lastX = i6;
                bubbleFloatingService.lastY = i7;
                bubbleFloatingService.updateBubbleAppearance(false, false);
                try {
                    ((ImageView) bubbleFloatingService.getCloseBinding().closeImage).setAlpha(0.0f);
                    LinearLayout r3 = bubbleFloatingService.getCloseBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(r3, "closeBinding.root");
                    WindowManager.LayoutParams layoutParams6 = bubbleFloatingService.paramsClose;
                    if (layoutParams6 != null) {
                        bubbleFloatingService.addViewToWindow(r3, layoutParams6);
                        ((ImageView) bubbleFloatingService.getCloseBinding().closeImage).animate().alpha(1.0f).setListener(new BubbleBoundsListener(bubbleFloatingService));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("paramsClose");
                        throw null;
                    }
                } catch (Exception unused) {
                    // If adding the close view fails, the view is removed again and the drag still
                    // proceeds.
                    bubbleFloatingService.removeCloseView();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("params");
                throw null;
            }
        }
        bubbleFloatingService.idleCounter = 0;
        return true;
    }
}
