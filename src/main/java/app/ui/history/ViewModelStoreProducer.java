package app.ui.history;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

	public final Function0 ownerProducer;

	public ViewModelStoreProducer(Function0 ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}

	@Override
	public Object invoke() {
		// Fetches the owner's store on each call; the owner must be a ViewModelStoreOwner or the cast fails.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
		Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
		return viewModelStore;
	}
}
