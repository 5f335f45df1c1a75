/*
 * Stand-in for MaterialStepperView (moe.feng.common.stepperview), which no package registry
 * reachable here serves. Own code written from this app's callers: only the members they use.
 */
package moe.feng.common.stepperview;

import android.content.Context;
import android.view.View;

/** The steps of a VerticalStepperView: their texts, their content views, and when each is shown or left. */
public interface IStepperAdapter {
    CharSequence getTitle(int index);

    /** A line under the title, or null. */
    CharSequence getSummary(int index);

    int size();

    /** The view shown under the step while it is the current one, or null. */
    View onCreateCustomView(int index, Context context, VerticalStepperItemView parent);

    void onShow(int index);

    void onHide(int index);
}
