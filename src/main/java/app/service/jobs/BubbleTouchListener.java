/*
 * Drives the floating bubble from touch events. DOWN records the starting pointer and window
 * position, restyles the bubble and adds a fading-in close target. MOVE shifts the bubble's window
 * by the pointer's travel. UP closes the bubble if it lands in the close rectangle and otherwise
 * saves its position; it then removes the close target and treats a short gesture as a tap that
 * opens or hides a side menu. idleCounter is reset on every event, and moveCount carries the
 * gesture length from MOVE to UP.
 */
package app.service.jobs;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import app.databinding.BubbleMenuBinding;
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
     * Besides DOWN, UP, MOVE and CANCEL, any other action only resets idleCounter.
     * Returning true consumes DOWN, so the later MOVE and UP events reach this listener.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        BubbleFloatingService bubbleFloatingService = this.service;
        Intrinsics.checkNotNullParameter(bubbleFloatingService, "this$0");
        int action = event.getAction();
        // The nested tests pick a branch by action: anything other than DOWN is checked against
        // UP, then MOVE, then the catch-all branch.
        if (action != MotionEvent.ACTION_DOWN) {
            boolean isColliding = false;
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // A cancelled gesture takes its close target and move count with it.
                    if (action == MotionEvent.ACTION_CANCEL) {
                        bubbleFloatingService.removeCloseView();
                        bubbleFloatingService.moveCount = 0;
                    }
                    bubbleFloatingService.idleCounter = 0;
                } else {
                    // Each MOVE adds one to moveCount, and UP compares the total with 10 to tell a
                    // drag from a tap.
                    bubbleFloatingService.moveCount++;
                    WindowManager.LayoutParams paramsForX = bubbleFloatingService.params;
                    if (paramsForX != null) {
                        // The new position is the window position at DOWN plus the pointer's raw
                        // screen travel since then. Pressing at raw x 300 with params.x 40 and
                        // moving to 360 gives x = 40 + 60 = 100.
                        paramsForX.x = bubbleFloatingService.initialX + ((int) (event.getRawX() - bubbleFloatingService.initialTouchX));
                        WindowManager.LayoutParams paramsForY = bubbleFloatingService.params;
                        if (paramsForY != null) {
                            paramsForY.y = bubbleFloatingService.initialY + ((int) (event.getRawY() - bubbleFloatingService.initialTouchY));
                            WindowManager windowManager = bubbleFloatingService.windowManager;
                            if (windowManager != null) {
                                LinearLayout bubbleRoot = bubbleFloatingService.getBubbleBinding().rootLayout;
                                WindowManager.LayoutParams movedParams = bubbleFloatingService.params;
                                if (movedParams != null) {
                                    // Pushes the changed params to the bubble root so that its
                                    // window follows the finger on each MOVE.
                                    windowManager.updateViewLayout(bubbleRoot, movedParams);
                                } else {
                                    // Kotlin lateinit check: an unset params throws
                                    // UninitializedPropertyAccessException, so the trailing throw
                                    // null is never reached.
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
                // The bubble's top-left screen position at release, tested against the rectangle
                // measured by BubbleBoundsListener.
                int[] dropLocation = {0, 0};
                bubbleFloatingService.getBubbleBinding().rootLayout.getLocationOnScreen(dropLocation);
                // The left and top edges are excluded, and so are the right and bottom edges. With
                // closeLeft 400 and closeRight 600, only x from 401 to 599 counts as a hit. While
                // the rectangle is still all zeros, the test needs 1 <= x < 0, so no drop can
                // close the bubble.
                int minX = bubbleFloatingService.closeLeft + 1;
                int maxX = bubbleFloatingService.closeRight;
                int bubbleX = dropLocation[0];
                // The bubble was released over the close area
                if ((minX <= bubbleX && bubbleX < maxX) && bubbleFloatingService.closeTop + 1 <= dropLocation[1] && dropLocation[1] < bubbleFloatingService.closeBottom) {
                    isColliding = true;
                }
                if (isColliding) {
                    bubbleFloatingService.closeBubble();
                } else {
                    WindowManager.LayoutParams droppedParams = bubbleFloatingService.params;
                    if (droppedParams != null) {
                        // Remembers the dropped position and runs SavePositionJob as a coroutine
                        // in the service's scope.
                        bubbleFloatingService.lastX = droppedParams.x;
                        bubbleFloatingService.lastY = droppedParams.y;
                        BuildersKt.launch(bubbleFloatingService, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePositionJob(bubbleFloatingService));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("params");
                        throw null;
                    }
                }
                // The close target is removed on every release, whether the bubble was closed or
                // kept.
                bubbleFloatingService.removeCloseView();
                // Few move events means the bubble was tapped: toggle the menu
                if (bubbleFloatingService.moveCount < 10) {
                    // menuExpanded toggles between taps: a tap on a collapsed bubble opens a menu,
                    // and a tap on an expanded one hides currentMenu.
                    if (!bubbleFloatingService.menuExpanded) {
                        bubbleFloatingService.menuExpanded = true;
                        int screenWidth;
                        // On API 30 and later the width comes from the current window metrics, and
                        // older versions read the display metrics; both give pixels.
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
                        // The menu opens toward the wider side. A bubble whose left edge sits at
                        // or right of mid-screen uses menuLeft, otherwise menuRight. On a
                        // 1080-pixel screen middle is 540, so x 600 opens menuLeft.
                        int middle = screenWidth / 2;
                        int[] tapLocation = {0, 0};
                        bubbleFloatingService.getBubbleBinding().rootLayout.getLocationOnScreen(tapLocation);
                        BubbleMenuBinding menuBinding = tapLocation[0] >= middle ? bubbleFloatingService.getBubbleBinding().menuLeft : bubbleFloatingService.getBubbleBinding().menuRight;
                        // This string serves only as the message for the null check below.
                        String message = tapLocation[0] >= middle ? "{\n            bubbleBinding.menuLeft\n        }" : "{\n            bubbleBinding.menuRight\n        }";
                        Intrinsics.checkNotNullExpressionValue(menuBinding, message);
                        // The menu starts visible at zero scale and is filled by bindMenu, then
                        // animates to full size so it grows out from nothing.
                        menuBinding.rootLayout.setScaleX(0.0f);
                        menuBinding.rootLayout.setScaleY(0.0f);
                        menuBinding.rootLayout.setVisibility(View.VISIBLE);
                        bubbleFloatingService.bindMenu(menuBinding);
                        menuBinding.rootLayout.animate().scaleX(1.0f).scaleY(1.0f);
                        // currentMenu is the menu the next tap hides.
                        bubbleFloatingService.currentMenu = menuBinding;
                        bubbleFloatingService.onMenuVisibilityChanged(true);
                    } else {
                        BubbleMenuBinding openMenu = bubbleFloatingService.currentMenu;
                        // menuExpanded is cleared only when a menu is there to hide.
                        if (openMenu != null) {
                            bubbleFloatingService.menuExpanded = false;
                            // Hiding only scales the menu to zero; BubbleHideListener sets
                            // visibility and notifies the service when the animation ends.
                            openMenu.rootLayout.animate().scaleX(0.0f).scaleY(0.0f).setListener(new BubbleHideListener(openMenu, bubbleFloatingService));
                        }
                    }
                }
                // Cleared after every release so the next gesture counts its moves from zero.
                bubbleFloatingService.moveCount = 0;
            }
        } else {
            // DOWN stores the raw pointer and window position as the origin for MOVE offsets, and
            // also as lastX/lastY.
            bubbleFloatingService.initialTouchX = event.getRawX();
            bubbleFloatingService.initialTouchY = event.getRawY();
            WindowManager.LayoutParams pressedParams = bubbleFloatingService.params;
            if (pressedParams != null) {
                int x = pressedParams.x;
                bubbleFloatingService.initialX = x;
                int y = pressedParams.y;
                bubbleFloatingService.initialY = y;
                bubbleFloatingService.lastX = x;
                bubbleFloatingService.lastY = y;
                bubbleFloatingService.updateBubbleAppearance(false, false);
                try {
                    // The close target is added transparent and fades in, and BubbleBoundsListener
                    // measures it once the fade completes and the view is laid out.
                    bubbleFloatingService.getCloseBinding().closeImage.setAlpha(0.0f);
                    LinearLayout closeRoot = bubbleFloatingService.getCloseBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(closeRoot, "closeBinding.root");
                    WindowManager.LayoutParams closeParams = bubbleFloatingService.paramsClose;
                    if (closeParams != null) {
                        bubbleFloatingService.addViewToWindow(closeRoot, closeParams);
                        bubbleFloatingService.getCloseBinding().closeImage.animate().alpha(1.0f).setListener(new BubbleBoundsListener(bubbleFloatingService));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("paramsClose");
                        throw null;
                    }
                } catch (Exception unused) {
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
