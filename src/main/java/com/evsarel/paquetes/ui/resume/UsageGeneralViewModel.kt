/*
 * Loads the usage history for one SIM's chart dialog, for one bag type or, with a null type, for
 * all bags. load reads the saved chart filter. For PERIOD with a type, it first stores the bag's
 * start time in periodStart, and only then runs the usage query, so getRange sees the period from
 * the same load. filter and periodStart are the state getRange reads. itemsFlow is the LiveData
 * for usage items with their period.
 */
package com.evsarel.paquetes.ui.resume

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.PreferenceKeys
import app.di.getUiDataStore
import app.history.TrafficRecorder
import app.purchase.UsageGeneral
import app.purchase.UserPackage
import app.repository.UserDataBytesRepository
import app.resume.GetPeriodDataBytesCoroutine
import app.resume.GetUsageCoroutine
import android.content.Context
import com.evsarel.paquetes.repositories.models.BytesBag
import helpers.DateCalendarUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Usage history of one SIM's bag (or of all its bags) for the chart dialog.
 */
class UsageGeneralViewModel(
    val trafficRecorder: TrafficRecorder,
    val dateCalendarUtils: DateCalendarUtils,
    val userDataBytesRepository: UserDataBytesRepository
) : ViewModel() {

    /**
     * This is the value before load reads the saved one, and the fallback for a missing or unknown
     * name.
     */
    var filter = ResumeViewModel.Filter.LAST_24H

    /** Start of the bag's current period, read by getPeriod. */
    var periodStart = 0L

    val itemsFlow = MutableLiveData<Pair<List<UsageGeneral>, DateCalendarUtils.Period>>()

    /** Reads the chart filter, the bag's period when the filter asks for it, then the usage. */
    fun load(context: Context, simId: String, type: BytesBag.BagType?) {
        viewModelScope.launch {
            // Takes the store's first value once. A missing key or an empty store gives null, and
            // so LAST_24H.
            val name = getUiDataStore(context).data.firstOrNull()?.get(PreferenceKeys.filter_key)
            filter = ResumeViewModel.Filter.values().firstOrNull { it.name == name } ?: ResumeViewModel.Filter.LAST_24H
            // Without a type, periodStart keeps its previous value, and getRange uses it only if
            // it passes its range check.
            if (filter == ResumeViewModel.Filter.PERIOD && type != null) getPeriod(this@UsageGeneralViewModel, simId, type)
            GetUsageCoroutine(this@UsageGeneralViewModel, simId, type).invoke()
        }
    }

    companion object {
        /** Reads the bag and keeps the time its period started. */
        @JvmStatic
        suspend fun getPeriod(viewModel: UsageGeneralViewModel, simId: Any?, type: Any?): Any? {
            // The untyped parameters are cast back, so a non-String simId or a non-BagType type
            // throws ClassCastException.
            val bag = GetPeriodDataBytesCoroutine(viewModel, simId as String, type as BytesBag.BagType).invoke() as UserPackage
            // Stored on the view model so getRange can read it after this call.
            viewModel.periodStart = bag.startTime
            return bag
        }

        /** Start and end of the chart for the current filter, ending now. */
        @JvmStatic
        fun getRange(viewModel: UsageGeneralViewModel, simId: String, type: BytesBag.BagType?): Pair<Long, Long> {
            val now = System.currentTimeMillis()
            val start = when (viewModel.filter) {
                ResumeViewModel.Filter.LAST_12H -> now - TimeUnit.HOURS.toMillis(12)
                ResumeViewModel.Filter.LAST_24H -> now - TimeUnit.HOURS.toMillis(24)
                ResumeViewModel.Filter.LAST_WEEK -> now - TimeUnit.DAYS.toMillis(7)
                ResumeViewModel.Filter.LAST_MONTH -> now - TimeUnit.DAYS.toMillis(30)
                ResumeViewModel.Filter.PERIOD ->
                    if (viewModel.periodStart in 1 until now) viewModel.periodStart else now - TimeUnit.DAYS.toMillis(30)
            }
            // Both values are milliseconds since the epoch.
            return start to now
        }
    }
}
