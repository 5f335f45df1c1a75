package activation.async;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;
import kotlinsupport.LambdaBase;

public final class FragmentOwnerProducer extends LambdaBase implements NoArgFunction {

    /**
     * This fragment is returned on every invoke, and its view model store backs the lazy view
     * model.
     */
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentOwnerProducer(Fragment ownerProducer) {
        super(0);
        this.fragment = ownerProducer;
    }

}
