package app.exceptions

/** The app's uncaught-exception handler; the application installs it once (isRegistered). */
abstract class ExceptionsController : Thread.UncaughtExceptionHandler {
    var isRegistered: Boolean = false
}
