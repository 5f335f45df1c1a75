/*
 * Stand-in for MaterialStepperView (moe.feng.common.stepperview), which no package registry
 * reachable here serves. Own code written from this app's callers: only the members they use.
 */
package moe.feng.common.stepperview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of the steps its adapter gives, starting at the first: the steps before the
 * current one are marked done, and only the current one shows its content.
 */
public class VerticalStepperView extends ScrollView {
    private final LinearLayout mList;
    private final List<VerticalStepperItemView> mItems = new ArrayList<>();
    private IStepperAdapter mAdapter;
    private int mCurrentStep;
    private boolean mAnimationEnabled;

    public VerticalStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Animates the steps as they open and close. */
    public void setAnimationEnabled(boolean enabled) {
        mAnimationEnabled = enabled;
        mList.setLayoutTransition(enabled ? new LayoutTransition() : null);
        for (VerticalStepperItemView item : mItems) {
            item.setAnimated(enabled);
        }
    }

    public void setStepperAdapter(IStepperAdapter adapter) {
        mAdapter = adapter;
        mCurrentStep = 0;
        mItems.clear();
        mList.removeAllViews();
        for (int i = 0; i < adapter.size(); i++) {
            VerticalStepperItemView item = new VerticalStepperItemView(getContext());
            item.bind(i + 1, adapter.getTitle(i), adapter.getSummary(i), adapter.onCreateCustomView(i, getContext(), item));
            item.setAnimated(mAnimationEnabled);
            mItems.add(item);
            mList.addView(item);
        }
        if (adapter.size() > 0) {
            adapter.onShow(0);
        }
        refresh();
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    /** Shows the error under the step's title; null clears it. */
    public void setErrorText(int index, CharSequence text) {
        mItems.get(index).setErrorText(text);
    }

    /** Whether a step follows the current one. */
    public boolean canNext() {
        return mAdapter != null && mCurrentStep < mAdapter.size() - 1;
    }

    /** Leaves the current step for the next one, if there is one. */
    public boolean nextStep() {
        if (!canNext()) {
            return false;
        }
        mAdapter.onHide(mCurrentStep);
        mCurrentStep++;
        mAdapter.onShow(mCurrentStep);
        refresh();
        VerticalStepperItemView current = mItems.get(mCurrentStep);
        post(() -> smoothScrollTo(0, current.getTop()));
        return true;
    }

    private void refresh() {
        for (int i = 0; i < mItems.size(); i++) {
            int state = i < mCurrentStep ? VerticalStepperItemView.STATE_DONE
                    : i == mCurrentStep ? VerticalStepperItemView.STATE_CURRENT : VerticalStepperItemView.STATE_TODO;
            mItems.get(i).setState(state);
        }
    }
}
