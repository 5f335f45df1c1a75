/*
 * Inflates fragment_sim_card and keeps direct references to its SIM picker, network text, mode
 * group and two buttons. The only way in is the static inflate method, which hands the new root to
 * the private constructor. Each view is then looked up by id once, and an id missing from the
 * layout leaves its field null rather than failing here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.evsarel.paquetes.R;

/**
 * View binding of fragment_sim_card: the SIM, its network and the configuration mode.
 */
public final class FragmentSimCardBinding {
    public final View root;
    public final View simsLayout;
    public final AppCompatSpinner simsSpinner;
    public final TextView networkText;
    public final RadioGroup modeGroup;
    public final Button closeButton;
    public final Button configureButton;

    private FragmentSimCardBinding(View root) {
        this.root = root;
        this.simsLayout = root.findViewById(R.id.sims_layout);
        this.simsSpinner = root.findViewById(R.id.sims_spinner);
        this.networkText = root.findViewById(R.id.network_text);
        this.modeGroup = root.findViewById(R.id.mode_group);
        this.closeButton = root.findViewById(R.id.btn_close);
        this.configureButton = root.findViewById(R.id.btn_configure);
    }

    public static FragmentSimCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the root to a view tree itself.
        return new FragmentSimCardBinding(inflater.inflate(R.layout.fragment_sim_card, parent, false));
    }
}
