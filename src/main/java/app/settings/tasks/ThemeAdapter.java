/*
 * Shows the themes in a RecyclerView, each row previewing a theme's primary and secondary colours.
 * A row is marked checked when its theme id equals the selected index. Themes are read from the UI
 * helper once, at construction. Clicks on the primary card go to a PaymentClickListener built with
 * this adapter and that row's theme.
 */
package app.settings.tasks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import activation.async.PaymentClickListener;
import app.common.model.ThemeWrapper;
import app.databinding.ItemThemeBinding;
import kotlin.jvm.functions.Function1;
import com.evsarel.paquetes.R;
import helpers.UiHelper;
import kotlin.Unit;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    @NonNull
    public final UiHelper uiHelper;
    @NonNull
    public Function1<? super Integer, Unit> onThemeSelected;
    public final ThemeWrapper[] themeWrappers;
    /**
     * Compared against theme ids, not array positions, in onBindViewHolder.
     */
    public int selectedIndex;

    public ThemeAdapter(@NonNull UiHelper uiHelper, int selectedIndex) {
        this.uiHelper = uiHelper;
        this.selectedIndex = selectedIndex;
        themeWrappers = uiHelper.getThemes();
    }

    @NonNull
    public final ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemThemeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_theme, parent, false);
        return new ThemeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        ThemeWrapper themeWrapper = themeWrappers[position];
        // A null colour skips its setter, leaving whatever colour the view already had.
        Number colorPrimary = uiHelper.resolveColor(R.attr.colorPrimary, themeWrapper.theme);
        if (colorPrimary != null) {
            holder.binding.primaryCard.setCardBackgroundColor(colorPrimary.intValue());
        }
        Number colorSecondary = uiHelper.resolveColor(R.attr.colorSecondary, themeWrapper.theme);
        if (colorSecondary != null) {
            holder.binding.secondaryCircle.setCircleColor(colorSecondary.intValue());
        }
        // Checked state is id-based: with selectedIndex 2, only the theme whose id is 2 is
        // checked, whatever its position.
        holder.binding.setChecked(themeWrapper.id == selectedIndex);
        // A new listener is set on every bind, replacing any listener left on a recycled row.
        holder.binding.primaryCard.setOnClickListener(new PaymentClickListener(this, themeWrapper));
    }

    @Override
    public int getItemCount() {
        return themeWrappers.length;
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ItemThemeBinding binding;

        public ThemeViewHolder(ItemThemeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
