package base

import app.receivers.BaseReceiver

/** Base of the download receivers, injected like the other receivers on their first broadcast. */
abstract class BaseDownloadReceiver : BaseReceiver()
