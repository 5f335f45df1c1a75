/*
 * Wraps a view's context in a ThemeContextWrapper that carries the materialThemeOverlay resolved
 * from the view's attributes and default style, then reapplies the view's own theme on top. If no
 * overlay is set, or the context is already wrapped with that same overlay, the original context
 * is returned unchanged, so repeated calls do not stack wrappers.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evsarel.paquetes.R;

import theming.ThemeContextWrapper;

public class ThemeOverlayWrapper {

    public static final int[] themeAttrs = new int[] { android.R.attr.theme, R.attr.theme };
    public static final int[] materialThemeOverlayAttrs = new int[] { R.attr.materialThemeOverlay };

    public static Context wrapWithThemeOverlay(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes
    ) {
        TypedArray ta = context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        // A value of 0 means no overlay was declared.
        final int wrappedContextThemeOverlayId = ta.getResourceId(0, 0);
        ta.recycle();

        // Don't wrap again if the context is already wrapped with the same theme overlay.
        final boolean isSameContextAlreadyWrapped =
                (context instanceof ThemeContextWrapper)
                        && (((ThemeContextWrapper) context).themeResource == wrappedContextThemeOverlayId);

        if (wrappedContextThemeOverlayId != 0 && !isSameContextAlreadyWrapped) {
            ThemeContextWrapper wrappedContext = new ThemeContextWrapper(context, wrappedContextThemeOverlayId);
            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            // Indexes 0 and 1 follow the order of themeAttrs: android:theme first, then app:theme.
            final int originalContextThemeId = ta.getResourceId(0, 0);
            final int inlineAttributeThemeId = ta.getResourceId(1, 0);
            ta.recycle();

            // Re-apply the view's own theme (android:theme, else app:theme) on top of the overlay.
            int finalTheme = originalContextThemeId != 0 ? originalContextThemeId : inlineAttributeThemeId;
            if (finalTheme != 0) {
                // Passing force as true lets the view's theme values replace those set by the
                // overlay.
                wrappedContext.getTheme().applyStyle(finalTheme, true);
            }

            return wrappedContext;
        }

        return context;
    }
}
