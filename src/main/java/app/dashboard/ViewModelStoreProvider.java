package app.dashboard;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class ViewModelStoreProvider extends d8.i_2 implements c8.a_2 {

    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        // requireActivity throws if the fragment is not attached. Using the activity's store gives
        // every fragment of that activity the same view model.
        ComponentActivity activity = this.fragment.requireActivity();
        l9.v_2.b(activity, "requireActivity()");
        h1.d0_2 viewModelStore = activity.getViewModelStore();
        l9.v_2.b(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
