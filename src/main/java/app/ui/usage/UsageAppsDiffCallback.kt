/*
 * Rows are matched by app uid, so a row whose bytes change is rebound in place instead of being
 * removed and inserted.
 */
package app.ui.usage

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of a usage list update: the rows shown (snapshot) against the new ones (apps); one app is
 * one row, rebound when its bytes or the traffic chosen in the filter change.
 */
class UsageAppsDiffCallback(private val adapter: UsageAppsListAdapter) : DiffUtil.Callback() {
    override fun getOldListSize() = adapter.snapshot.size

    override fun getNewListSize() = adapter.apps.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        adapter.snapshot[oldPosition].app.uid == adapter.apps[newPosition].app.uid

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = adapter.snapshot[oldPosition]
        val new = adapter.apps[newPosition]
        // A changed traffic choice marks every row as changed; two null plans count as equal
        // bytes.
        return adapter.shownOptions == adapter.options && old.index == new.index && old.app.plan?.rxBytes == new.app.plan?.rxBytes && old.app.plan?.txBytes == new.app.plan?.txBytes
    }
}
