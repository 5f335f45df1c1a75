/*
 * Sets up the bubble transparency slider from stored preferences and keeps the bubble and the
 * stored value in step with it. When invoked, it reads one snapshot of the UI DataStore and falls
 * back to BubbleFloatingService.DEFAULT_TRANSPARENCY if nothing is saved. It then positions the
 * slider, applies the bubble settings and shows the view model's anchor view in the slider
 * indicator. While the user drags, the listener sets the bubble background alpha live. On release,
 * it writes the value back to the same DataStore.
 */
package app.dashboard

import android.app.Application
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.di.PreferenceKeys
import app.di.getUiDataStore
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.BubbleFloatingService
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Slider progress is always the transparency times ten, in both directions.
 */
class BubbleTransparencyCoroutine(private val viewModel: DashboardViewModel, private val bubbleTransparencyBar: IndicatorSeekBar) : suspend (CoroutineScope) -> Unit {
    /** For the Java callers, which pass a continuation too (unused). */
    constructor(viewModel: DashboardViewModel, bubbleTransparencyBar: IndicatorSeekBar, completion: Continuation<*>?) :
        this(viewModel, bubbleTransparencyBar)

    /**
     * The scope argument is unused. The slider and indicator are Android views, so this must run
     * on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {


        // Recuperar el valor de transparencia almacenado o el predeterminado de BubbleFloatingService
        val context: Application = viewModel.getApplication()
        val uiPreferencesDataStore: DataStore<Preferences> = getUiDataStore(context)
        // This takes only the first emission. It is null if the flow completes without emitting,
        // which leads to the default below.
        val preference: Preferences? = uiPreferencesDataStore.data.firstOrNull()
        val savedTransparency: Float? =
            if (preference == null) null else preference.get(PreferenceKeys.BUBBLE_TRANSPARENCY)
        // A saved value of 0.5 gives slider progress 5.
        val initialTransparency: Float =
            if (savedTransparency != null) savedTransparency else BubbleFloatingService.DEFAULT_TRANSPARENCY
        // Establecer el valor inicial del slider
        bubbleTransparencyBar.setProgress(initialTransparency * 10)
        // Aplicar los ajustes de la burbuja
        viewModel.applyBubbleSettings(bubbleTransparencyBar.getContext())
        // El indicador del slider muestra la vista de la burbuja
        val indicator = bubbleTransparencyBar.getIndicator()
        // This may be null; it is passed to the indicator as is.
        val anchorView: View? = viewModel.anchorView
        indicator.setContentView(anchorView)
        // Establecer el listener del slider
        bubbleTransparencyBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                // Only user drags change the bubble; programmatic progress changes are ignored.
                if (seekParams.fromUser) {
                    // Aplicar la transparencia al fondo de la burbuja
                    val transparency: Float = seekParams.progress / 10.0f
                    var viewBubble: View? = viewModel.anchorView
                    if (viewBubble != null) {
                        // Only the background child is faded, not the whole bubble. If that id is
                        // missing, findViewById yields null and nothing changes.
                        viewBubble = viewBubble.findViewById(R.id.lin_background_bubble)
                    } else {
                        viewBubble = null
                    }

                    if (viewBubble != null) {
                        viewBubble.setAlpha(transparency)
                    }
                }
            }
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                // no op
            }
            // The value is saved once per drag, on release, rather than on every step.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                // Guardar la transparencia en DataStore
                val transparency: Float = seekBar.getProgress() / 10.0f
                // The listener cannot suspend, so the write is launched in the view model scope
                // and is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    uiPreferencesDataStore.edit { preferences ->
                        preferences.set(PreferenceKeys.BUBBLE_TRANSPARENCY, transparency)
                    }
                }
            }
        })

}
}
