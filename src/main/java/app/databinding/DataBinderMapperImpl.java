/*
 * Tells the data-binding runtime which binding class serves a layout. Only item_theme is known,
 * and its root tag must read "layout/item_theme_0". Other layouts yield null, and multi-root views
 * are never bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsarel.paquetes.R;

/**
 * Maps the app's data-binding layouts to their binding classes by the tag of the layout's root.
 */
public final class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.item_theme) {
            if ("layout/item_theme_0".equals(tag)) {
                return new ItemThemeBindingImpl(component, view);
            }
            // The right layout id with the wrong tag throws rather than returning null, so a
            // mismatched layout fails at bind time.
            throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any unknown tag, including null.
        return "layout/item_theme_0".equals(tag) ? R.layout.item_theme : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 3 ? "checked" : id == 1 ? "app" : null;
    }
}
