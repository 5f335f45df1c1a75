package com.evsarel.paquetes.ui.resume;

import androidx.lifecycle.ViewModel;
import ViewModel;

import data.UserDataBytesRepository;

/**
 * Keeps only the repository and has no state of its own.
 */
public final class EditUserDataBytesViewModel extends a0_2 {
    public final UserDataBytesRepository userData;

    public EditUserDataBytesViewModel(UserDataBytesRepository userDataBytesRepository) {
        this.userData = userDataBytesRepository;
    }

}
