package managers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.core.content.ContextCompat
import billing.IconSource
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IconManager(val context: Context) : CoroutineScope, IconSource {

    @JvmField
    val cacheDir = File(context.getCacheDir(), "icon_cache")

    val packageManager: PackageManager = context.packageManager
    private val prefixNameFile: String = "icon_"

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    init {
        // Crea el directorio de caché si no existe.
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
    }

    /**
     * Crea un nuevo archivo de icono si no existe en caché.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión del paquete.
     * @param sizeDp Tamaño del icono en dp.
     */
    suspend fun create(packageName: String, versionCode: Long, sizeDp: Int) {
        val fileName = buildFileName(packageName, versionCode, sizeDp)
        val iconFile = File(cacheDir, fileName)
        // createNewFile returns false when the file already exists, so only the first caller for a
        // given name goes on to write it. The empty file is visible before the PNG is written.
        val fileCreated = withContext(Dispatchers.IO) { iconFile.createNewFile() }

        if (!fileCreated) return // Si no se pudo crear el archivo, salir de la función.

        val iconBitmap: Bitmap? = try {
            packageManager.getApplicationIcon(packageName)
                .toBitmap()
                .scaleBitmap(sizeDp)

        } catch (e: Exception) {
            // Any failure, including an unknown package, falls back to the system default icon, so
            // a file is still written.
            getDefaultIcon(sizeDp)
        }

        // Guardar el icono en el archivo creado.
        withContext(Dispatchers.IO) {
            FileOutputStream(iconFile).use { fos ->
                iconBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        }
    }

    /**
     * Crea o actualiza un icono en caché. Si el archivo existe, lo actualiza; de lo contrario, lo crea.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión.
     * @param sizeDp      Tamaño del icono en dp.
     */
    suspend fun createOrUpdate(packageName: String, versionCode: Long, sizeDp: Int) {
        // This finds any cached file for the package, whatever its version or size, and only the
        // first match is replaced. The '_' after the name keeps "com.a" from matching "com.ab".
        val fileName = withContext(Dispatchers.IO) { cacheDir.list()?.firstOrNull { it.startsWith(prefixNameFile + packageName + '_') } }
        if (fileName != null) {
            update(
                packageName = packageName,
                versionCode = versionCode,
                sizeDp = sizeDp,
                fileName = fileName
            )
        } else {
            create(
                packageName = packageName,
                versionCode = versionCode,
                sizeDp = sizeDp
            )
        }
    }

    /**
     * Obtiene un icono predeterminado si no se encuentra el icono del paquete.
     *
     * @param sizeDp Tamaño del icono en dp.
     * @return Bitmap del icono predeterminado escalado o null si no se puede obtener.
     */
    fun getDefaultIcon(sizeDp: Int): Bitmap? {
        return ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon)?.let {
            it.toBitmap().scaleBitmap(sizeDp)
        }
    }

    /**
     * Convierte un drawable a un bitmap.
     *
     * @return Bitmap convertido desde el drawable.
     */
    fun Drawable.toBitmap(): Bitmap {
        // The drawable's own bitmap is returned as is; scaleBitmap produces a separate bitmap from
        // it.
        if (this is BitmapDrawable) {
            val bitmap = bitmap
            if (bitmap != null) return bitmap
        }

        // Drawables without an intrinsic size report zero or negative values, and createBitmap
        // rejects those.
        val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Create a 1x1 bitmap for empty drawables
        }

        // draw paints into the drawable's bounds, so the bounds must match the canvas first.
        Canvas(bitmap)
            .also { setBounds(0, 0, it.width, it.height) }
            .also(::draw)

        return bitmap
    }

    /**
     * Convierte dp a píxeles.
     *
     * @param dp Medida en dp.
     * @return Tamaño en píxeles.
     */
    fun dpToPixels(dp: Int): Int {
        val resources = context.resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
        // The result is truncated toward zero. For example, 48dp at density 1.5 gives 72px, and
        // 1dp at density 0.75 gives 0.
        return px.toInt()
    }


    suspend fun loadIcon(packageInfo: PackageInfo, sizeDp: Int): Bitmap? {
        return getIcon(
            packageName = packageInfo.packageName,
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageInfo.longVersionCode
            else @Suppress("DEPRECATION") packageInfo.versionCode.toLong(),
            sizeDp = sizeDp
        )
    }

    /**
     * Obtiene un icono como bitmap.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión.
     * @param sizeDp      Tamaño del icono en dp.
     * @return Bitmap del icono o null si no se encuentra.
     */
    suspend fun getIcon(packageName: String, versionCode: Long, sizeDp: Int): Bitmap? {
        // decodeFile returns null when the file cannot be decoded.
        return getIconFile(packageName, versionCode, sizeDp)?.path?.let { BitmapFactory.decodeFile(it) }
    }

    /**
     * Obtiene un icono de forma asíncrona y lo entrega mediante una devolución de llamada.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión.
     * @param sizeDp      Tamaño del icono en dp.
     * @param onResult    Callback para manejar el resultado.
     */
    override fun getIconAsync(
        packageName: String,
        versionCode: Long,
        sizeDp: Int,
        onResult: (icon: Bitmap?) -> Unit
    ): Job {
        return this.launch {
            val icon = getIcon(packageName, versionCode, sizeDp)
            // The callback always runs on the main thread. If the job is cancelled first, it is
            // not called.
            withContext(Dispatchers.Main) {
                onResult(icon)
            }
        }
    }

    /**
     * Escala un bitmap a un tamaño específico en dp.
     *
     * @param sizeDp Tamaño deseado en dp.
     * @return Bitmap escalado.
     */
    fun Bitmap.scaleBitmap(sizeDp: Int): Bitmap {
        val aspectRatio = this.width.toFloat() / this.height.toFloat()
        val newWidth: Int
        val newHeight: Int

        val targetSize: Int = dpToPixels(sizeDp)

        // The longer side is fitted to the target. For example, a 200x100 bitmap at 48dp and
        // density 2 has a target of 96 and an aspect ratio of 2, giving 96x48. Square or taller
        // bitmaps take the target as their height.
        if (aspectRatio > 1) {
            newWidth = targetSize
            newHeight = (targetSize / aspectRatio).toInt()
        } else {
            newHeight = targetSize
            newWidth = (targetSize * aspectRatio).toInt()
        }

        return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
    }

    /**
     * Construye el nombre del archivo para el icono.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión.
     * @param sizeDp      Tamaño en dp.
     * @return Nombre del archivo generado.
     */
    fun buildFileName(packageName: String, versionCode: Long, sizeDp: Int): String {
        // For example, "com.example", version 12 and 48dp give "icon_com.example_12_48". A new
        // version or size therefore never matches an older file.
        return prefixNameFile + packageName + '_' + versionCode + '_' + sizeDp
    }

    /**
     * Sincroniza los iconos de una lista de paquetes.
     * Carga cada icono de manera secuencial.
     *
     * @param pkgList   Lista de paquetes.
     * @param sizeDp    Tamaño del icono.
     */
    suspend fun synchronizeIcons(
        pkgList: List<PackageInfo>,
        sizeDp: Int
    ) {
        // The bitmaps are discarded; this call only fills the cache, one package at a time.
        pkgList.forEach { pkg ->
            loadIcon(pkg, sizeDp)
        }
    }

    /**
     * Recupera un icono desde la caché o genera uno nuevo si no se encuentra.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión.
     * @param sizeDp      Tamaño en dp.
     * @return Archivo del icono o null si no se puede generar.
     */
    suspend fun getIconFile(packageName: String, versionCode: Long, sizeDp: Int): File? {
        val fileName = buildFileName(packageName, versionCode, sizeDp)
        val iconFile = File(cacheDir, fileName)
        // Only existence is checked here, so an existing file is returned without regenerating it.
        val notExists = withContext(Dispatchers.IO) { !iconFile.exists() }
        if (notExists) {
            return try {
                createOrUpdate(packageName, versionCode, sizeDp)
                iconFile
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        return iconFile
    }

    /**
     * Actualiza un archivo de icono existente en caché.
     *
     * @param packageName Nombre del paquete.
     * @param versionCode Código de la versión.
     * @param sizeDp      Tamaño en dp.
     * @param fileName    Nombre del archivo actual.
     */
    suspend fun update(packageName: String, versionCode: Long, sizeDp: Int, fileName: String) {
        val iconFile = File(cacheDir, fileName)
        // The old file is deleted first so that create can claim the name, even when it equals the
        // new file name.
        withContext(Dispatchers.IO) { if (iconFile.exists()) iconFile.delete() }
        create(
            packageName = packageName,
            versionCode = versionCode,
            sizeDp = sizeDp
        )
    }

    /** Deletes every cached icon. */
    @Suppress("UNCHECKED_CAST")
    suspend fun deleteAll() {
        withContext(Dispatchers.IO, DeleteAllIconsJob(this, null) as suspend CoroutineScope.() -> Unit?)
    }
}
