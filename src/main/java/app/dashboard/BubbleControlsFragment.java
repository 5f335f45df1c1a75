/*
 * Shows the bubble settings card and ties its controls to the activity-scoped DashboardViewModel.
 * onCreateView inflates the layout, checks each required child in a fixed order and stores them in
 * a LayoutBinding. onViewCreated then reads that binding, so it must follow a successful
 * onCreateView. Setup is handed to the view model: the switch goes through setupBubbleSwitch, and
 * the radio pair and both seek bars go through coroutines launched in its scope. The binding is
 * cleared on detach.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.LayoutBinding;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;
import com.warkiz.widget.IndicatorSeekBar;
import helpers.ActionClickListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BubbleControlsFragment extends Fragment {
    /**
     * This is assigned in the static block rather than by a constant initializer, so it is not a
     * compile-time constant, and reading it from another class runs this class's static
     * initialization.
     */
    public static final int MODE_ALL;
    /**
     * Non-null only between a successful onCreateView and onDetach; onViewCreated reads it without
     * a fresh lookup.
     */
    public LayoutBinding binding;
    /**
     * Resolved on the first getValue from the activity's ViewModelStore with the activity's
     * default factory, so the instance is shared with the activity rather than owned by this
     * fragment. The first access needs an attached fragment.
     */
    public final kotlin.Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    static {
        MODE_ALL = 0;
    }

    /**
     * Every call reads the same lazy delegate, so repeated calls return one instance.
     */
    public final DashboardViewModel getViewModel() {
        return (DashboardViewModel) this.viewModelDelegate.getValue();
    }

       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.bubble_controls, container, false);
        // resId always holds the ID being looked up, so when a lookup fails it names the first
        // missing view. If all_way is found but bubble is not, the exception reports bubble.
        int resId = R.id.all_way;
        AppCompatRadioButton allWay = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.all_way);
        if (allWay != null) {
            resId = R.id.bubble;
            SwitchCompat bubble = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.bubble);
            if (bubble != null) {
                resId = R.id.bubble_controls;
                CardView bubbleControls = (CardView) ViewBindings.findChildViewById(view, R.id.bubble_controls);
                if (bubbleControls != null) {
                    resId = R.id.bubble_size;
                    IndicatorSeekBar bubbleSize = (IndicatorSeekBar) ViewBindings.findChildViewById(view, R.id.bubble_size);
                    if (bubbleSize != null) {
                        resId = R.id.bubble_summary;
                        AppCompatTextView bubbleSummary = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.bubble_summary);
                        if (bubbleSummary != null) {
                            resId = R.id.bubble_transparency;
                            IndicatorSeekBar bubbleTransparency = (IndicatorSeekBar) ViewBindings.findChildViewById(view, R.id.bubble_transparency);
                            if (bubbleTransparency != null) {
                                resId = R.id.divider3;
                                View divider3 = ViewBindings.findChildViewById(view, R.id.divider3);
                                if (divider3 != null) {
                                    resId = R.id.divider4;
                                    View divider4 = ViewBindings.findChildViewById(view, R.id.divider4);
                                    if (divider4 != null) {
                                        resId = R.id.header;
                                        AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.header);
                                        if (header != null) {
                                            resId = R.id.only_consume;
                                            AppCompatRadioButton onlyConsume = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.only_consume);
                                            if (onlyConsume != null) {
                                                resId = R.id.title_bubble_visibility;
                                                AppCompatTextView titleVisibility = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_bubble_visibility);
                                                if (titleVisibility != null) {
                                                    resId = R.id.title_size;
                                                    AppCompatTextView titleSize = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_size);
                                                    if (titleSize != null) {
                                                        resId = R.id.title_transparency;
                                                        AppCompatTextView titleTransparency = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_transparency);
                                                        if (titleTransparency != null) {
                                                            // Reached only when all thirteen children are found.
                                                            // The root is cast to FrameLayout, so the layout's
                                                            // root must be one.
                                                            LayoutBinding binding = new LayoutBinding(
                                                                    (FrameLayout) view,
                                                                    allWay,
                                                                    bubble,
                                                                    bubbleControls,
                                                                    bubbleSize,
                                                                    bubbleSummary,
                                                                    bubbleTransparency,
                                                                    divider3,
                                                                    divider4,
                                                                    header,
                                                                    onlyConsume,
                                                                    titleVisibility,
                                                                    titleSize,
                                                                    titleTransparency);
                                                            this.binding = binding;
                                                            // Shared-element transitions pair views by
                                                            // transition name, so these four strings must match
                                                            // the names used on the other end of the transition.
                                                            bubbleControls.setTransitionName("control:card_view");
                                                            header.setTransitionName("control:header");
                                                            bubble.setTransitionName("control:switch");
                                                            bubbleSummary.setTransitionName("control:summary");
                                                            FrameLayout frameLayout = (FrameLayout) binding.root;
                                                            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                                                            return frameLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message. This throw
        // is reached whenever any checked view is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws if a null view is passed, before any binding work starts.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DashboardViewModel viewModel = this.getViewModel();
        LayoutBinding currentBinding = this.binding;
        // Java assertions are normally disabled on Android, so a null binding would only fail at
        // the first field read below.
        assert currentBinding != null;
        SwitchCompat bubble = (SwitchCompat) currentBinding.bubble;
        Intrinsics.checkNotNullExpressionValue(bubble, "binding.bubble");
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        viewModel.setupBubbleSwitch(bubble, childFragmentManager);
        // getViewModel returns the same instance each time, so re-reading it here changes nothing.
        viewModel = this.getViewModel();
        AppCompatRadioButton allWay = (AppCompatRadioButton) currentBinding.allWay;
        Intrinsics.checkNotNullExpressionValue(allWay, "binding.allWay");
        AppCompatRadioButton onlyConsume = (AppCompatRadioButton) currentBinding.onlyConsume;
        Intrinsics.checkNotNullExpressionValue(onlyConsume, "binding.onlyConsume");
        // Throws before launch if the view model were null; the two later checks do the same.
        Objects.requireNonNull(viewModel);
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared, not when this fragment's view is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new BubbleAllWayInitCoroutine(viewModel, allWay, onlyConsume, null));
        viewModel = this.getViewModel();
        IndicatorSeekBar bubbleTransparency = (IndicatorSeekBar) currentBinding.bubbleTransparency;
        Intrinsics.checkNotNullExpressionValue(bubbleTransparency, "binding.bubbleTransparency");
        Objects.requireNonNull(viewModel);
        // The transparency seek bar follows the same pattern. Each control gets its own coroutine,
        // and this code does not fix the order in which they finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new BubbleTransparencyCoroutine(viewModel, bubbleTransparency, null));
        viewModel = this.getViewModel();
        IndicatorSeekBar bubbleSize = (IndicatorSeekBar) currentBinding.bubbleSize;
        Intrinsics.checkNotNullExpressionValue(bubbleSize, "binding.bubbleSize");
        Objects.requireNonNull(viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new BubbleSizeInitCoroutine(viewModel, bubbleSize, null));
        // A click listener makes the card clickable, so taps on it are consumed here and do not
        // reach the root's listener below.
        currentBinding.bubbleControls.setOnClickListener(BubbleClickHandler.noOpClick);
        FrameLayout root = (FrameLayout) currentBinding.root;
        // Taps outside the card land on the root and go to ActionClickListener with this fragment.
        root.setOnClickListener(new ActionClickListener(this));
    }

       @Override
       public void onDetach() {
      super.onDetach();
      // After detach, any read of binding sees null until onCreateView sets it again.
      this.binding = null;
   }
}
