package app.resume;

import databinding.ResumeBinding;

/**
 * What the resume page's observers and adapter use of StatsFragment: its SIM, views and bag list.
 */
public abstract class StatsFragmentBase extends HiltStatsFragment {
    public static int classInit = 0;
    public String simID;
    public ResumeBinding binding;
    public UserDataAdapter adapter;
}
