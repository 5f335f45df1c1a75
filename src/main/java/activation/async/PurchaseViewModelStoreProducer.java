package activation.async;

public final class PurchaseViewModelStoreProducer extends d8.i_2 implements c8.a_2 {
    public final c8.a_2 $ownerProducer;

    public PurchaseViewModelStoreProducer(final c8.a_2 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override 
    public Object c() {
        h1.d0_2 viewModelStore = ((h1.e0_2) this.$ownerProducer.c()).getViewModelStore();
        l9.v_2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
