package app.filter

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.control.SetFilterContinuation
import com.evsarel.paquetes.ui.applications.ApplicationsFragment
import com.evsarel.paquetes.ui.applications.ApplicationsViewModel
import com.evsarel.paquetes.ui.applications.Filter
import kotlinx.coroutines.launch

/** Stores the filter picked in the applications filter dialog (R.array.filter_options order). */
class FilterClickListener(private val fragment: ApplicationsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val model = ViewModelProvider(fragment).get(ApplicationsViewModel::class.java)
        model.viewModelScope.launch { SetFilterContinuation(model, Filter.values()[which])() }
    }
}
