package activation.async;

import functions.NoArgFunction;
import kotlinsupport.LambdaBase;
import lifecycle.ViewModelStore;
import lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProducer extends LambdaBase implements NoArgFunction {

    public final NoArgFunction ownerProducer;

    @Override
    public Object invoke() {
        // Asks the owner for its store on each call. The producer must return a
        // ViewModelStoreOwner, or the cast fails.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProducer(NoArgFunction function) {
        super(0);
        this.ownerProducer = function;
    }

}
