/*
 * A view model that only holds the user data bytes repository given to its constructor, in the
 * final field userData.
 */
package com.evsarel.paquetes.ui.resume;

import androidx.lifecycle.ViewModel;

import app.repository.UserDataBytesRepository;

public final class EditUserDataBytesViewModel extends ViewModel {
    public final UserDataBytesRepository userData;

    public EditUserDataBytesViewModel(UserDataBytesRepository userDataBytesRepository) {
        this.userData = userDataBytesRepository;
    }

}
