package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.evsarel.paquetes.R;

/**
 * View binding shared by several layouts; each constructor fills the views of its own layout.
 */
public final class FirewallBinding {
    public final View root;
    // dialog_add_data
    public TextView titleText;
    public AppCompatSpinner spinner;
    public AppCompatEditText bytesInput;
    public AppCompatSpinner bytesUnitSpinner;
    public AppCompatEditText initialBytesInput;
    public AppCompatSpinner initialBytesUnitSpinner;
    /** Opens the expiry date picker. */
    public AppCompatButton cancelButton;
    public AppCompatButton confirmButton;

    /** dialog_add_data. */
    public FirewallBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.title_text);
        this.spinner = root.findViewById(R.id.package_spinner);
        this.bytesInput = root.findViewById(R.id.bytes_input);
        this.bytesUnitSpinner = root.findViewById(R.id.bytes_unit_spinner);
        this.initialBytesInput = root.findViewById(R.id.initial_bytes_input);
        this.initialBytesUnitSpinner = root.findViewById(R.id.initial_bytes_unit_spinner);
        this.cancelButton = root.findViewById(R.id.btn_expiry_date);
        this.confirmButton = root.findViewById(R.id.btn_confirm);
    }
}
