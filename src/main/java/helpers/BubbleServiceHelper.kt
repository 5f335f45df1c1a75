package helpers

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.datastore.preferences.core.edit
import app.di.FeatureFlags
import app.di.PreferenceKeys
import app.di.getInternalDataStore
import billing.BillingRepository
import billing.PermissionSource
import com.evsarel.paquetes.R
import com.evsarel.paquetes.services.BubbleFloatingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coordina los servicios de burbuja.
 */
class BubbleServiceHelper @JvmOverloads constructor(
    private val context: Context,
    private val licenseRepository: BillingRepository,
    private val permissions: PermissionSource,
    private val notifications: NotificationHelper = NotificationHelper(context)
) {
    val dataStore = context.getInternalDataStore()

    /**
     * Arranca el servicio de burbuja.
     *
     * @param persist Otorga si desea persistir el cambio en las pretencias.
     */
    suspend fun startBubble(persist: Boolean) {
        // Guarde en las preferencias.
        if (persist) writeChangesDataStore(true)

        // The preference is saved before this check, so the choice persists even when the feature
        // flag blocks starting.
        if (!FeatureFlags.bubblesEnabled) return

        // When first of this pair is false, nothing starts and no notification is shown.
        if (licenseRepository.isTrialAvailable().first) {
            // The permission check applies only from API 23; older versions start the service
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Buscamos el item.
                val item = permissions.findByRequestCode(356)
                // ¿Existe este feature?, ¿El permiso ya fue otorgado?
                if (item?.checkPermission?.invoke(item, context) != true) {
                    // Detener el servicio de la burbuja si ya esta inicializado.
                    stopBubble(true)

                    // Falta el permiso. Notificar sobre esto.
                    val builder = NotificationHelper.createChannelBuilderDefaults(
                        notifications, "alert_channel", 0, 2
                    )
                    builder.setContentTitle(
                        context.getString(R.string.bubble_stoped_permission_title)
                    )
                    builder.setContentText(
                        context.getString(R.string.bubble_stoped_permission_description)
                    )
                    val notification = builder.build()
                    notifications.notify(2, notification)
                    // Returns before starting; stopBubble(true) above has already saved the
                    // disabled state.
                    return
                }
            }
            // Any failure starting the service is swallowed; the stored preference keeps its
            // written value.
            runCatching {
                val serviceIntent = Intent(context, BubbleFloatingService::class.java)
                context.startService(serviceIntent)
            }
        }
    }

    /**
     * Detiene el servicio de burbuja.
     *
     * @param persist Otorga si desea persistir el cambio en las pretencias.
     */
    suspend fun stopBubble(persist: Boolean) {
        // Guarde en las preferencias.
        if (persist) writeChangesDataStore(false)

        runCatching {
            val serviceIntent = Intent(context, BubbleFloatingService::class.java)
            context.stopService(serviceIntent)
        }
    }

    /**
     * Guarda en las preferencias el nuevo estado.
     */
    private suspend fun writeChangesDataStore(value: Boolean) {
        // The write runs on the IO dispatcher regardless of the caller's context.
        withContext(Dispatchers.IO) {
            dataStore.edit {
                it[PreferenceKeys.bubbleEnabled] = value
            }
        }
    }
}
