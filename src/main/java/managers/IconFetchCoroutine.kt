package managers

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @property manager IconManager providing the icons
 * @property size Target size of bitmap to resize
 * @property callback Callback to mainthread when bitmap is loaded
 */
class IconFetchCoroutine(private val manager: IconManager, private val packageName: String, private val size: Int, private val callback: (Bitmap?) -> Unit) {

    /**
     * Any failure in the lookup or load falls back to the default icon, so the callback always
     * receives a bitmap.
     */
    suspend operator fun invoke() {
        val bitmap = try {
            val info = manager.packageManager.getPackageInfo(packageName, 0)
            manager.loadIcon(info, size)
        } catch (e: Exception) {
            manager.getDefaultIcon(size)
        }
        // Only the callback is moved to the main thread; loading stays on the caller's dispatcher.
        withContext(Dispatchers.Main) { callback(bitmap) }
    }
}
