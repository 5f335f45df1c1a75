/*
 * Inflates the crash report screen with no parent and finds its report text, comment box, log
 * checkbox and two buttons under the new root, which getRoot returns.
 */
package app.errors;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.evsarel.paquetes.R;

/** View binding of activity_exceptions, the crash report screen. */
public final class ActivityExceptionsBinding {
    public final LinearLayout root;
    public final TextView reportText;
    public final AppCompatEditText commentInput;
    public final AppCompatCheckBox attachLogCheck;
    public final Button sendButton;
    public final Button closeButton;

    private ActivityExceptionsBinding(LinearLayout root) {
        this.root = root;
        this.reportText = root.findViewById(R.id.report_text);
        this.commentInput = root.findViewById(R.id.comment_input);
        this.attachLogCheck = root.findViewById(R.id.attach_log_check);
        this.sendButton = root.findViewById(R.id.btn_send_report);
        this.closeButton = root.findViewById(R.id.btn_close);
    }

    public static ActivityExceptionsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes have no parent to apply them,
        // so the container the caller adds it to decides its size. The cast also requires a
        // LinearLayout top element.
        return new ActivityExceptionsBinding((LinearLayout) inflater.inflate(R.layout.activity_exceptions, null, false));
    }

    public View getRoot() {
        return root;
    }
}
