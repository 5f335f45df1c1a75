/*
 * Builds the content of a bottom sheet from its arguments. The body is either an inflated layout
 * or the view passed to the constructor, optionally stacked under the title and message in a
 * vertical LinearLayout.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet showing the given view, or the layout of argument "layout_res", with the
 * arguments "title" and "message" above it when set, and "cancelable".
 */
class AlertBottomDialog(private val content: View? = null) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments ?: Bundle()
        isCancelable = args.getBoolean("cancelable", true)
        val layout = args.getInt("layout_res", 0)
        // layout_res takes priority over content; when neither is set, onCreateView returns null
        // and the sheet shows no view of its own.
        val body = if (layout != 0) inflater.inflate(layout, container, false) else content ?: return null
        (body.parent as? ViewGroup)?.removeView(body)
        // listOfNotNull drops a missing title or message, so giving only one of them puts a single
        // TextView above the body.
        val texts = listOfNotNull(args.getCharSequence("title"), args.getCharSequence("message"))
        if (texts.isEmpty()) return body
        return android.widget.LinearLayout(inflater.context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            texts.forEach { addView(TextView(context).apply { text = it }) }
            addView(body)
        }
    }
}
