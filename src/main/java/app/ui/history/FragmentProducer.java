/*
 * Zero-argument Kotlin function that returns the fragment it wraps; HistoryHolderFragment uses it
 * to produce its view-model store owner.
 */
package app.ui.history;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentProducer extends Lambda implements Function0 {

	public final Fragment fragment;

	public FragmentProducer(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		return this.fragment;
	}
}
