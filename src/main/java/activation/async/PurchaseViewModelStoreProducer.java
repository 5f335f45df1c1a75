package activation.async;

public final class PurchaseViewModelStoreProducer extends d8.i_2 implements c8.a_2 {
    public final c8.a_2 $ownerProducer;

    public PurchaseViewModelStoreProducer(final c8.a_2 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override 
    public Object c() {
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.$ownerProducer.c()).getViewModelStore();
        l9.v_2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
