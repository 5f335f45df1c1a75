/*
 * Inflates the SIM default dialog layout and looks up each child view once by id, keeping it in a
 * final field. inflate passes no parent and attaches nothing, so the caller decides where the root
 * goes, for instance as a dialog's content. getRoot returns the same layout held in root.
 */
package com.evsarel.paquetes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsarel.paquetes.R;

/** Views of fragment_sims_default_dialog. */
public final class FragmentSimsDefaultDialogBinding {
    public final LinearLayout root;
    public final ImageView imageSim;
    public final ImageView imageType;
    public final ImageView imageAction;
    public final TextView title;
    public final TextView description;
    /**
     * Typed as View, so the cancel control may be any view type in the layout.
     */
    public final View buttonCancel;
    public final Button buttonDone;

    /**
     * findViewById returns null for an id missing from the layout, so a missing view shows up as a
     * null field rather than an error here.
     */
    private FragmentSimsDefaultDialogBinding(LinearLayout root) {
        this.root = root;
        imageSim = root.findViewById(R.id.image_sim);
        imageType = root.findViewById(R.id.image_type);
        imageAction = root.findViewById(R.id.image_action);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        buttonCancel = root.findViewById(R.id.button_cancel);
        buttonDone = root.findViewById(R.id.button_done);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSimsDefaultDialogBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout; with no
        // parent, the root's own layout_ attributes are ignored.
        return new FragmentSimsDefaultDialogBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_sims_default_dialog, null, false));
    }
}
