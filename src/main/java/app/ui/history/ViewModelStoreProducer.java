package app.ui.history;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;
public final class ViewModelStoreProducer extends d8.i_2 implements c8.a_2 {

	public final c8.a_2 ownerProducer;

	public ViewModelStoreProducer(c8.a_2 function) {
		super(0);
		this.ownerProducer = function;
	}

	@Override
	public Object c() {
		// Fetches the owner's store on each call; the owner must be an h1.e0_2 or the cast fails.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.c()).getViewModelStore();
		l9.v_2.b(viewModelStore, "ownerProducer().viewModelStore");
		return viewModelStore;
	}
}
