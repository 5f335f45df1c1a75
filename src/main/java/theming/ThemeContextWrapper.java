package theming;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context with a theme overlay applied, remembering which one.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemeContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
