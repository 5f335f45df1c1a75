package app.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.permissions.PermissionsActivity;

import java.util.List;

import app.common.model.PermissionItem;
import moe.feng.common.stepperview.IStepperAdapter;
import moe.feng.common.stepperview.VerticalStepperItemView;

/**
 * The steps of PermissionsActivity's stepper: one per permission still to grant, with its
 * description, a grant button and, for an optional permission, a skip button.
 */
public final class PermissionStepperAdapter implements IStepperAdapter {
    public final List<PermissionItem> permissions;
    public final PermissionsActivity activity;

    public PermissionStepperAdapter(List<PermissionItem> permissions, PermissionsActivity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public CharSequence getTitle(int index) {
        return permissions.get(index).title;
    }

    @Override
    public CharSequence getSummary(int index) {
        return null;
    }

    @Override
    public int size() {
        return permissions.size();
    }

    @Override
    public View onCreateCustomView(int index, Context context, VerticalStepperItemView parent) {
        PermissionItem item = permissions.get(index);
        View view = LayoutInflater.from(context).inflate(R.layout.item_permission_step, parent, false);
        ((TextView) view.findViewById(R.id.description)).setText(item.description);
        view.findViewById(R.id.btn_grant).setOnClickListener(new PermissionItemClickListener(this, index));
        View skip = view.findViewById(R.id.btn_jump);
        if (item.requirement == PermissionItem.PermissionRequirement.Required) {
            skip.setVisibility(View.GONE);
        } else {
            skip.setOnClickListener(new NextStepClickListener(this, 0));
        }
        return view;
    }

    @Override
    public void onShow(int index) {
    }

    @Override
    public void onHide(int index) {
    }
}
