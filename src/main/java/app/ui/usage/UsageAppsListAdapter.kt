/*
 * Binds apps so that each row shows the app's name, colour, icon and the byte count chosen by
 * options. The rows last shown are kept in snapshot for UsageAppsDiffCallback. shownOptions
 * records the choice used at the latest bind, so a diff can tell when the page's traffic choice
 * has changed.
 */
package app.ui.usage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import activation.async.PaymentClickListener
import app.common.model.DataSize
import com.evsarel.paquetes.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Apps of a usage page with the traffic chosen in usageOptions (0 total, 1 received, 2 sent); a
 * tap opens the app's usage details.
 */
class UsageAppsListAdapter(
    @JvmField val fragment: UsageTypeFragment,
    @JvmField var apps: List<AppUsageState>,
    private val usageOptions: Int
) : RecyclerView.Adapter<UsageAppsListAdapter.AppHolder>(), CoroutineScope {

    /** The rows the list showed before the last update. */
    @JvmField
    var snapshot: MutableList<AppUsageState> = apps.toMutableList()

    /** The traffic the rows were last bound with; UsageAppsDiffCallback rebinds them when the choice changes. */
    @Volatile
    var shownOptions = usageOptions

    /** The traffic the rows are to show: the page's choice, or the one the list was built with. */
    val options get() = fragment.viewModel.usageOptions.takeIf { it in 0..2 } ?: usageOptions

    /**
     * Coroutines launched on this adapter run on the Default dispatcher, off the main thread.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default

    fun setItems(items: List<AppUsageState>) {
        apps = items
        // Both lists are set to the same items, so a diff run right after finds nothing to change;
        // notifyDataSetChanged rebinds every row instead.
        snapshot = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_usage_app, parent, false))

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val state = apps[position]
        // Every shown app must have a plan, or the !! throws.
        val usage = state.app.plan!!
        // Recorded at bind so areContentsTheSame can compare against it; for example, rows bound
        // with 0 under a page choice of 2 make every row differ.
        shownOptions = options
        val bytes = when (shownOptions) {
            1 -> usage.rxBytes
            2 -> usage.txBytes
            else -> usage.rxBytes + usage.txBytes
        }
        val value = DataSize(bytes).convert(null)
        holder.name.text = state.app.name
        holder.bytes.text = "${value.value} ${value.dataUnit}"
        holder.color.setBackgroundColor(state.index)
        // Cleared first so a recycled holder does not show the previous app's icon while the new
        // one loads.
        holder.icon.setImageBitmap(null)
        fragment.viewModel.iconManager.getIconAsync(state.app.packageName, state.app.versionCode, 50) {
            holder.icon.setImageBitmap(it)
        }
        holder.itemView.setOnClickListener(PaymentClickListener(state, this))
    }

    override fun getItemCount() = apps.size

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.usage_app_icon)
        val color: View = view.findViewById(R.id.usage_app_color)
        val name: TextView = view.findViewById(R.id.usage_app_name)
        val bytes: TextView = view.findViewById(R.id.usage_app_bytes)
    }
}
