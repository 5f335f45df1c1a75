package preview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.TrafficNotification

/**
 * Sample of the traffic notification as a builder class shows it.
 */
class StylePreview(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun show(builderClass: Class<*>) {
        val builder = TrafficNotification.createNotificationBuilder(builderClass.name, context, "main_channel")
        text = builder.javaClass.simpleName
    }
}
