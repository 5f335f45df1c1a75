/*
 * Sets up the bubble size seek bar, using the DataStore as the source of the saved size. It reads
 * the stored size name and turns it into a BubbleSize, or uses DEFAULT_BUBBLE_SIZE if none is
 * stored. It refreshes the view model's bubble, resizes its anchor view and shows that view as the
 * seek bar's indicator. The seek bar's progress is the BubbleSize ordinal. Dragging resizes the
 * anchor view live, and releasing the thumb writes the chosen size's name back to the DataStore.
 */
package app.dashboard

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.evsarel.paquetes.services.BubbleFloatingService
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlin.coroutines.Continuation
import app.di.PreferenceKeys
import app.di.uiDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class BubbleSizeInitCoroutine(
    val viewModel: DashboardViewModel,
    private val sizeSeekBar: IndicatorSeekBar
) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(viewModel: DashboardViewModel, sizeSeekBar: IndicatorSeekBar, completion: Continuation<*>?) : this(viewModel, sizeSeekBar)

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val dataStore = app.uiDataStore
        // Sizes are stored by enum name. enumValueOf throws if the stored string matches no
        // BubbleSize constant, while a missing snapshot or key falls back to the default.
        val bubbleSize = dataStore.data.firstOrNull()?.get(PreferenceKeys.bubbleSize)?.let { sz ->
            enumValueOf<BubbleFloatingService.BubbleSize>(sz)
        } ?: BubbleFloatingService.DEFAULT_BUBBLE_SIZE
        val context = sizeSeekBar.context
        viewModel.refreshBubble(context)

        // anchorView is asserted non-null here and in the seek listener, after refreshBubble has
        // run.
        BubbleFloatingService.applySize(viewModel.getApplication(), viewModel.anchorView!!, bubbleSize)
        // Use the bubble view as the seek bar's indicator
        sizeSeekBar.indicator.setContentView(viewModel.anchorView)
        // Progress equals the ordinal, so a size with ordinal 2 puts the thumb at 2, and the
        // listeners map it back with values()[progress].
        sizeSeekBar.setProgress(bubbleSize.ordinal.toFloat())
        sizeSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                // This is a live preview only; nothing is persisted while the thumb moves.
                val size = BubbleFloatingService.BubbleSize.values()[seekParams.progress]
                BubbleFloatingService.applySize(viewModel.getApplication(), viewModel.anchorView!!, size)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                val size = BubbleFloatingService.BubbleSize.values()[seekBar!!.progress]
                // The size is saved once on release, in viewModelScope on the IO dispatcher, as
                // the name string that enumValueOf reads back.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    dataStore.edit { preferences ->
                        preferences[PreferenceKeys.bubbleSize] = size.name
                    }
                }
            }
        })
    }
}
