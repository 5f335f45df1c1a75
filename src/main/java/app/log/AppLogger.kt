package app.log

import com.peltavik.persistentlog.LogLevel
import logging.LogWriter
import java.util.Date

/** Writes an information event to the persistent log. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        LogWriter.write(LogEvent(Date(), LogLevel.Info, tag, msg, null))
    }
}
