package billing;

import java.util.List;

import app.common.model.PermissionItem;

/** The permissions the app asks for (managers.PermissionManager). */
public interface PermissionSource {
    /** The item with this request code, or null. */
    PermissionItem findByRequestCode(int requestCode);

    /** The items not granted yet, only the required ones when requiredOnly. */
    List<PermissionItem> getUngranted(boolean requiredOnly);
}
