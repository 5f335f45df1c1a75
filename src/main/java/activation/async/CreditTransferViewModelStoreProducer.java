package activation.async;

public final class CreditTransferViewModelStoreProducer extends d8.i_2 implements c8.a_2 {
    public final c8.a_2 $ownerProducer;

    public CreditTransferViewModelStoreProducer(final c8.a_2 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override 
    public Object c() {
        // The owner producer is asked again on every call, and its result must implement h1.e0_2
        // or the cast throws.
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.$ownerProducer.c()).getViewModelStore();
        l9.v_2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
