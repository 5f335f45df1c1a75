/*
 * One holder class covering two layouts. The View constructor looks up dialog_add_data's title,
 * package spinner, byte amount and unit inputs, and buttons. The long constructor takes
 * firewall_controls views its caller already found. Fields that belong to the other layout stay
 * null, so code must know which constructor built an instance before touching a field, and some
 * fields are aliases that reach the same view under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsarel.paquetes.R;

/**
 * View binding shared by several layouts; each constructor fills the views of its own layout.
 */
public final class FirewallBinding {
    /**
     * The only final field. Both constructors set it, to the dialog view or to the
     * firewall_controls FrameLayout.
     */
    public final View root;
    // dialog_add_data
    public TextView titleText;
    public AppCompatSpinner spinner;
    /** The same spinner, as the confirm button reads it. */
    public AppCompatSpinner packageSpinner;
    public AppCompatEditText bytesInput;
    public AppCompatSpinner bytesUnitSpinner;
    public AppCompatEditText initialBytesInput;
    public AppCompatSpinner initialBytesUnitSpinner;
    /** Opens the expiry date picker. */
    public AppCompatButton cancelButton;
    public AppCompatButton confirmButton;
    // firewall_controls
    public FrameLayout rootLayout;
    /**
     * Label and value pairs for all, allowed and blocked apps; only the value views get aliases
     * below.
     */
    public AppCompatTextView allApps, allAppsValue, allowedApps, allowedAppsValue, blockedApps, blockedAppsValue;
    public View divider1, divider2;
    public AppCompatRadioButton dynamicMode, staticMode;
    public SwitchCompat firewall;
    public CardView firewallControls;
    public AppCompatTextView firewallHeader, firewallSummary;
    public RadioGroup radioGroup;
    public ConstraintLayout textInfoLayout;
    /** The allowed, blocked and total counts, in the order the list observer fills them. */
    public AppCompatTextView firstValueText, secondValueText, thirdValueText;

    /** dialog_add_data. */
    public FirewallBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.title_text);
        // spinner and packageSpinner hold the same package_spinner view, so an adapter or
        // selection set through one is seen through the other.
        this.spinner = root.findViewById(R.id.package_spinner);
        this.packageSpinner = spinner;
        this.bytesInput = root.findViewById(R.id.bytes_input);
        this.bytesUnitSpinner = root.findViewById(R.id.bytes_unit_spinner);
        this.initialBytesInput = root.findViewById(R.id.initial_bytes_input);
        // Any id missing from the layout leaves its field null rather than throwing.
        this.initialBytesUnitSpinner = root.findViewById(R.id.initial_bytes_unit_spinner);
        this.cancelButton = root.findViewById(R.id.btn_expiry_date);
        this.confirmButton = root.findViewById(R.id.btn_confirm);
    }

    /** firewall_controls, built by FirewallFragment. */
    public FirewallBinding(FrameLayout root, AppCompatTextView allApps, AppCompatTextView allAppsValue,
            AppCompatTextView allowedApps, AppCompatTextView allowedAppsValue, AppCompatTextView blockedApps,
            AppCompatTextView blockedAppsValue, View divider1, View divider2, AppCompatRadioButton dynamicMode,
            SwitchCompat firewall, CardView firewallControls, AppCompatTextView firewallHeader,
            AppCompatTextView firewallSummary, RadioGroup radioGroup, FrameLayout rootLayout,
            AppCompatRadioButton staticMode, ConstraintLayout textInfoLayout) {
        // Nothing here calls findViewById, so every view must already be found by the caller. The
        // dialog fields all stay null on this path.
        this.root = root;
        this.allApps = allApps;
        this.allAppsValue = allAppsValue;
        this.allowedApps = allowedApps;
        this.allowedAppsValue = allowedAppsValue;
        this.blockedApps = blockedApps;
        this.blockedAppsValue = blockedAppsValue;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.dynamicMode = dynamicMode;
        this.firewall = firewall;
        this.firewallControls = firewallControls;
        this.firewallHeader = firewallHeader;
        this.firewallSummary = firewallSummary;
        this.radioGroup = radioGroup;
        // rootLayout arrives as a separate argument from root, though both are FrameLayouts;
        // nothing here checks that they are the same view.
        this.rootLayout = rootLayout;
        this.staticMode = staticMode;
        this.textInfoLayout = textInfoLayout;
        // Writing to firstValueText writes to allowedAppsValue, and likewise second goes to
        // blocked and third to all. That differs from the field order allApps, allowedApps,
        // blockedApps.
        this.firstValueText = allowedAppsValue;
        this.secondValueText = blockedAppsValue;
        this.thirdValueText = allAppsValue;
    }
}
