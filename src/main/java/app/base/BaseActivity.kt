/*
 * The activity base keeps AppCompat's two constructors; the layout form lets the framework inflate
 * that resource as content.
 */
package app.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/** The app's activity base: an AppCompatActivity, optionally with its content layout. */
open class BaseActivity : AppCompatActivity {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
