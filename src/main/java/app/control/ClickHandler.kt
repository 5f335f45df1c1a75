/*
 * Acts as one click listener for four kinds of views. Each public constructor fixes a tag and
 * stores its arguments as three untyped params, and onClick switches on that tag and casts the
 * params back. The tag therefore decides both how the params are read and which action runs, so a
 * new case needs its own constructor and a branch whose casts match that constructor's types and
 * order.
 */
package app.control

import android.view.View
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.purchase.Sim
import app.purchase.AppEntry
import app.purchase.AppGroup
import com.evsarel.paquetes.ui.settings.PackagesConfigurationViewModel
import app.settings.tasks.SimsSettingsFragment
import app.settings.tasks.SettingsFragmentAction
import app.settings.tasks.BaseFragment
import androidx.fragment.app.FragmentManager

class ClickHandler private constructor(private val tag :Int,private val param1:Any?,private val param2:Any?,private val param3:Any?):View.OnClickListener {

    constructor(fragment: SimsSettingsFragment, firstSpinner: AppCompatSpinner, secondSpinner: AppCompatSpinner) :
            this(3, fragment, firstSpinner, secondSpinner)

    constructor(viewModel: PackagesConfigurationViewModel, fragment: BaseFragment, fragmentManager: FragmentManager) :
            this(2, viewModel, fragment, fragmentManager)

    /**
     * Tags 0 and 1 both store adapter, app and holder in that order. Only the holder type and the
     * argument order tell these two constructors apart.
     */
    constructor(adapter: AppsListAdapter, app: AppEntry, holder: AppsListAdapter.GroupViewHolder) :
            this(0, adapter, app, holder)

    constructor(adapter: AppsListAdapter, holder: AppsListAdapter.AppViewHolder, app: AppEntry) :
            this(1, adapter, app, holder)

    override fun onClick(v: View?){
        when(tag){
            // The item must be a AppGroup. Its checked state is toggled under its hashCode,
            // then its row is redrawn.
            0->{
                val app=param2 as AppGroup
                val holder=param3 as AppsListAdapter.GroupViewHolder
                // If isChecked gives false, true is stored, so the next click stores false again.
                val checked = !(param1 as AppsListAdapter).isChecked(app)
                (param1 as AppsListAdapter).checkedStates.put(app.hashCode(), checked)
                (param1 as AppsListAdapter).notifyItemChanged(holder.bindingAdapterPosition)
            }
            1->{
                val holder=param3 as AppsListAdapter.AppViewHolder
                val app=param2 as AppEntry
                val itemBinding =holder.binding
                // These transition names must match those on the launched screen. The adapter's
                // listener is cast to ActivityResultLauncher<AppEntry> without a check.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (param1 as AppsListAdapter).fragment.requireActivity(),
                    Pair(itemBinding.layoutHeader, "control:header:layout"),
                    Pair(itemBinding.imageApp, "control:header:image"),
                    Pair(itemBinding.textAppName, "control:header:name"),
                    Pair(itemBinding.textPackageName, "control:header:package_name")
                )
                ((param1 as AppsListAdapter).listener as ActivityResultLauncher<AppEntry>).launch(app, options)
            }
            // Tag 2 hands the fragment and the fragment manager to the view model's openPackages.
            2->{
                (param1 as PackagesConfigurationViewModel).openPackages(param2 as BaseFragment,param3 as FragmentManager)
            }
            else->{
                (param1 as SimsSettingsFragment).viewModel.saveChanges((param2 as Spinner).selectedItem as Sim,
                    (param3 as Spinner).selectedItem as Sim,
                    SettingsFragmentAction(param1 as SimsSettingsFragment))
            }
        }

    }
}
