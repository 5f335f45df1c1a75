package h;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.CoroutineScope;

/**
 * Bridge: the decompiled code's name for ViewBindings.findChildViewById and ViewModel.viewModelScope.
 */
public final class a_2 {
    public static <T extends View> T j(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static CoroutineScope k(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
