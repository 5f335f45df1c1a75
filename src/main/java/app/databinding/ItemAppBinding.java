/*
 * Inflates one row of the applications list and finds its header, icon, name, package name,
 * members text and checkbox under the row's root. Implementing ViewBinding lets generic code ask
 * for the root, and getRoot narrows the return type to LinearLayout so callers need no cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;

/** Binding of item_app, a row of the applications list (an app or a group of apps). */
public final class ItemAppBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layoutHeader;
    public final AppCompatImageView imageApp;
    public final AppCompatTextView textAppName;
    public final AppCompatTextView textPackageName;
    public final AppCompatTextView textMembers;
    public final AppCompatCheckBox checkAccess;

    private ItemAppBinding(LinearLayout root) {
        this.root = root;
        layoutHeader = root.findViewById(R.id.layout_header);
        imageApp = root.findViewById(R.id.image_app);
        textAppName = root.findViewById(R.id.text_app_name);
        textPackageName = root.findViewById(R.id.text_package_name);
        textMembers = root.findViewById(R.id.text_members);
        checkAccess = root.findViewById(R.id.check_access);
    }

    public static ItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast requires item_app's top element to be a LinearLayout, or this line throws
        // ClassCastException. attachToRoot false leaves adding the row to the parent to the list.
        return new ItemAppBinding((LinearLayout) inflater.inflate(R.layout.item_app, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
