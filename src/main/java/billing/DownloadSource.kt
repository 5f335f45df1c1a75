package billing

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import kotlinx.coroutines.Job

/** The apps' icons, cached on disk (managers.IconManager). */
interface DownloadSource {
    fun getIconAsync(packageName: String, versionCode: Long, sizeDp: Int = 50, onResult: (icon: Bitmap?) -> Unit): Job

    suspend fun synchronizeIcons(pkgList: List<PackageInfo>, sizeDp: Int)
}
