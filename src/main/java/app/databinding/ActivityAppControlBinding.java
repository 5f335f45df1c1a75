package app.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;

/** Binding of activity_app_control (AppControlActivity). */
public final class ActivityAppControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton back;
    public final AppCompatImageView icon;
    public final AppCompatTextView textAppName;
    public final AppCompatTextView textPackageName;
    public final Button open;
    public final ContentBinding content;

    private ActivityAppControlBinding(LinearLayout root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        icon = root.findViewById(R.id.icon);
        textAppName = root.findViewById(R.id.text_app_name);
        textPackageName = root.findViewById(R.id.text_package_name);
        open = root.findViewById(R.id.open);
        content = ContentBinding.bind(root.findViewById(R.id.content));
    }

    public static ActivityAppControlBinding inflate(LayoutInflater inflater) {
        return new ActivityAppControlBinding((LinearLayout) inflater.inflate(R.layout.activity_app_control, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
