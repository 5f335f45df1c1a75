/*
 * Resolves colours from theme attributes along a fallback chain: themeColor uses colorPrimary,
 * then the primary text colour, then black. getThemes builds a separate Theme for each entry of
 * THEMES, so previews leave the context's own theme unchanged. handleCancel reverts a checkbox.
 */
package helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsarel.paquetes.R;

import android.widget.CompoundButton;

import app.common.model.ThemeWrapper;
import app.purchase.AppEntry;
import kotlin.jvm.functions.Function0;

/**
 * Colours and themes of the current context for views drawn in code (charts, theme cards).
 */
public final class UiHelper {
    /** The colour themes offered in the settings, in display order. */
    public static final int[] THEMES = {R.style.AppTheme, R.style.AppTheme_Green, R.style.AppTheme_Red, R.style.AppTheme_Purple};

    public final Context context;

    public UiHelper(Context context) {
        this.context = context;
    }

    /** Colour of a theme attribute in the given theme, or null when the theme lacks it. */
    public Integer resolveColor(int attr, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return null;
        }
        // A resourceId means the attribute points to a colour resource, which is read for the
        // context's configuration. Otherwise data holds the colour value itself.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** Colour of a theme attribute in the context's theme, or null when the theme lacks it. */
    public Integer resolveAttr(int attr) {
        return resolveColor(attr, context.getTheme());
    }

    public int getTextColor() {
        Integer color = resolveAttr(android.R.attr.textColorPrimary);
        return color != null ? color : Color.BLACK;
    }

    /** The theme's primary colour (the SIM notification's texts). */
    public int themeColor() {
        Integer color = resolveAttr(R.attr.colorPrimary);
        return color != null ? color : getTextColor();
    }

    /** The refresh spinner of a list, in the theme's colour. */
    public void configure(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(themeColor());
    }

    /** The drawable of that name (a traffic icon), or null when the app has none. */
    public Integer getIconResource(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name; it is mapped to null so callers test a
        // single value.
        return id != 0 ? id : null;
    }

    public ThemeWrapper[] getThemes() {
        ThemeWrapper[] themes = new ThemeWrapper[THEMES.length];
        for (int i = 0; i < THEMES.length; i++) {
            // newTheme starts empty, so each preview carries only the style applied here, and
            // passing true forces that style over existing values.
            Resources.Theme theme = context.getResources().newTheme();
            theme.applyStyle(THEMES[i], true);
            themes[i] = new ThemeWrapper(THEMES[i], theme);
        }
        return themes;
    }

    /** Puts a box back as it was before the change the warning dialog refused, without asking again. */
    public void handleCancel(AppEntry entry, CompoundButton checkBox, Function0 callback) {
        // Detaching the listener before setChecked keeps the revert from reaching any listener;
        // the new WarningCheckedListener then guards the user's next change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(!checkBox.isChecked());
        checkBox.setOnCheckedChangeListener(new WarningCheckedListener(this, entry, checkBox, callback));
    }
}
