/*
 * Holds standalone helpers that share no state, each working only on its arguments. They cover
 * Android view and unit helpers, small numeric and null-handling routines, and thin wrappers over
 * the standard coroutine intrinsics. JvmMultifileClass merges these functions into the AppUtilsKt
 * facade class on the JVM.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import dagger.hilt.internal.GeneratedComponentManager
import java.io.Closeable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as stdCreateCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted as stdIntercepted
import kotlin.math.sqrt

fun getHiltComponent(context: Context): Any {

    // The cast throws ClassCastException if applicationContext is not an Application, before the
    // Hilt check runs.
    val application = context.applicationContext as Application
    if (application !is GeneratedComponentManager<*>) {

        throw IllegalArgumentException(
            String.format(
                "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                application.javaClass
            )
        )
    }

    return (application as GeneratedComponentManager<*>).generatedComponent()
}
/**
 * toInt truncates, so with density 2.75, 3dp gives 8.25 and becomes 8 pixels.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    ).toInt()


/**
 * Returns the first direct child TextView whose text contents equal the given text. Nested views
 * are not searched.
 */
fun findToolbarTextView(toolbar: Toolbar, text: CharSequence): TextView? {
    val numKids = toolbar.childCount

    for (i in 0 until numKids) {
        val child = toolbar.getChildAt(i)
        if (child is TextView) {
            val textView = child as TextView
            if (TextUtils.equals(textView.text, text)) {
                return textView
            }
        }

    }
    return null
}

fun <T> checkSet(v: T?, c: Class<T>) {
    if (v == null) {
        throw IllegalStateException("${c.canonicalName} must be set")
    }
}

inline fun sumArray(array: IntArray): Int {
    var result = 0

    for (element in array) {
        result += element
    }
    return result
}

/**
 * Closes the Closeable if it isn't null. When [cause] is set, an exception thrown while
 * closing is added to it as suppressed instead of being thrown.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    when {
        closeable == null -> {
        }
        cause == null -> closeable.close()
        else -> {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
/**
 * Two nulls or the same reference give 0, and null sorts before any non-null value.
 */
inline fun <T : Comparable<T>> compareNullable(d1: T?, d2: T?): Int = when {
	d1 === d2 -> 0
	d1 == null -> -1
	d2 == null -> 1
	else -> d1.compareTo(d2)
}

/**
 * Rounds ties away from zero: 2.5f becomes 3.0f and then 3, and -2.5f becomes -3.0f and then -3,
 * because toInt truncates toward zero.
 */
fun Float.roundHalfUp() : Int =
	(if(this < 0)
		this - 0.5f
	else
		this + 0.5f)
		.toInt()

inline fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
    val dx: Int = x1 - x2
    val dy: Int = y1 - y2

    // For the points (0,0) and (3,4), dx is -3 and dy is -4, so the result is sqrt(25) = 5.0.
    return sqrt((dy * dy + dx * dx).toDouble()).toFloat()
}

inline fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    val dx: Float = x1 - x2
    val dy: Float = y1 - y2

    return sqrt(dy * dy + dx * dx)
}

/**
 * Creates the coroutine without starting it or applying a dispatcher. The returned continuation
 * starts the body when resumed with Unit.
 */
fun <R: Any?, T> (suspend R.() -> T).createCoroutine(
	receiver: R,
	completion: Continuation<T>
): Continuation<Unit> =
	stdCreateCoroutineUnintercepted(receiver, completion)

fun <T> Continuation<T>.intercepted(): Continuation<T> =
	stdIntercepted()

// Wraps the exception the way a failed result is passed to a continuation
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun createFailure(exception: Throwable): Any =
	Result.Failure(exception)

// Rethrows the exception if the value is a failed result
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun throwOnFailure(value: Any?) {
	// Any other value, including null, passes without effect.
	if (value is Result.Failure) {
		throw value.exception
	}
}
