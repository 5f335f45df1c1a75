package app.ui.history;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the owner whose ViewModel store is used.
 */
public final class FragmentProducer extends d8.i_2 implements c8.a_2 {

	public final Fragment fragment;

	public FragmentProducer(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object c() {
		return this.fragment;
	}
}
