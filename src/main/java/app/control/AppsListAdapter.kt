/*
 * Drives a RecyclerView over displayedItems and picks one of three row types from each entry's
 * class. bindRow fills every app or group row: it starts an async icon load and wires the access
 * check box so a change calls fragment.updateApp. After an app is edited elsewhere, updateItem
 * swaps it into both lists and redraws its row. A group row shows its member names only while
 * checkedStates marks that group. Coroutines launched on the adapter run in the fragment's view
 * lifecycle scope.
 */
package app.control

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAppBinding
import app.purchase.App
import app.purchase.AppGroup
import app.purchase.AppEntry
import billing.IconSource
import com.evsarel.paquetes.R
import com.evsarel.paquetes.ui.applications.Filter
import helpers.UiHelper
import helpers.WarningCheckedListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The list of one applications page: section titles, apps and groups of apps. A tap on an app
 * opens it in AppControlActivity, a tap on a group shows its members, and the check box gives or
 * takes the app's internet access.
 */
class AppsListAdapter(
    @JvmField val fragment: AppsListFragment,
    val listMode: String,
    private val appsHelper: IconSource,
    @JvmField var filter: Filter,
    list: List<AppEntry>
) : AppsListAdapterBase(), CoroutineScope {

    /** Every item of the page; [displayedItems] is what a search leaves of them. */
    @JvmField var list: List<AppEntry> = list
    var items: List<AppEntry>
        get() = list
        set(value) { list = value }
    /**
     * A copy of the initial list, so later assignments to list or items leave it unchanged.
     */
    var displayedItems: MutableList<AppEntry> = list.toMutableList()
    /**
     * Keyed by the entry's hashCode; isChecked treats a missing key as unchecked.
     */
    val checkedStates = mutableMapOf<Int, Boolean>()
    val listener: ActivityResultLauncher<*> get() = fragment.appLauncher
    /**
     * Lazy, so requireContext runs at first use, while the fragment is attached, and not when the
     * adapter is built.
     */
    private val uiHelper by lazy { UiHelper(fragment.requireContext()) }

    /**
     * Work launched on the adapter is cancelled with the fragment's view, and reading this before
     * the view exists throws.
     */
    override val coroutineContext: CoroutineContext
        get() = fragment.viewLifecycleOwner.lifecycleScope.coroutineContext

    class TitleViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** A group of apps. */
    class GroupViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root)

    /** An app, whose header opens its control screen. */
    class AppViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root)

    fun isChecked(group: AppEntry): Boolean = checkedStates[group.hashCode()] == true

    /** Puts the app edited in AppControlActivity in place of its old copy. */
    override fun updateItem(app: App) {
        // Replaces every element of the full list that equals app, whether or not a search shows
        // it.
        items = items.map { if (it == app) app else it }
        // Only the first displayed match is swapped and redrawn. If the search hides the app,
        // index is -1 and no row changes.
        val index = displayedItems.indexOf(app)
        if (index != -1) {
            displayedItems[index] = app
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = displayedItems.size

    /**
     * Any entry that is neither App nor AppGroup is drawn as a section title.
     */
    override fun getItemViewType(position: Int): Int = when (displayedItems[position]) {
        is App -> TYPE_APP
        is AppGroup -> TYPE_GROUP
        else -> TYPE_TITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(inflater.inflate(R.layout.item_app_title, parent, false) as TextView)
            TYPE_GROUP -> GroupViewHolder(ItemAppBinding.inflate(inflater, parent))
            else -> AppViewHolder(ItemAppBinding.inflate(inflater, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayedItems[position]
        when (holder) {
            is TitleViewHolder -> holder.text.text = item.label
            is AppViewHolder -> {
                // The cast holds because TYPE_APP rows are created only for App entries.
                bindRow(holder.binding, item, (item as App).packageName)
                holder.binding.layoutHeader.setOnClickListener(ClickHandler(this, holder, item))
            }
            is GroupViewHolder -> {
                val group = item as AppGroup
                bindRow(holder.binding, item, group.packageName)
                holder.binding.textMembers.text = group.joinToString("\n") { it.displayName }
                // Example: while checkedStates maps this group's hash to true, its members show
                // one name per line; otherwise the view is GONE.
                holder.binding.textMembers.visibility = if (isChecked(group)) android.view.View.VISIBLE else android.view.View.GONE
                holder.binding.layoutHeader.setOnClickListener(ClickHandler(this, item, holder))
            }
        }
    }

    private fun bindRow(binding: ItemAppBinding, item: AppEntry, packageName: String) {
        binding.textAppName.text = item.displayName
        binding.textPackageName.text = packageName
        // Clears a recycled row's old icon before the new one loads.
        binding.imageApp.setImageBitmap(null)
        // A group has no version code, so 0 is passed for it.
        appsHelper.getIconAsync(packageName, (item as? App)?.versionCode ?: 0L, 40) { binding.imageApp.setImageBitmap(it) }
        // The listener is removed before isChecked is set, so binding does not trigger it and call
        // updateApp.
        binding.checkAccess.setOnCheckedChangeListener(null)
        binding.checkAccess.isChecked = item.isAllowed
        binding.checkAccess.setOnCheckedChangeListener(
            WarningCheckedListener(uiHelper, item, binding.checkAccess) { fragment.updateApp(item) })
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_APP = 1
        const val TYPE_GROUP = 2
    }
}
