package app.model

/**
 * A version of the app offered for download, from the store (apklisUrl) or the app's own server.
 */
class UpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val description: String,
    val apklisUrl: String,
    val serverUrl: String
)
