package h1;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Bridge: the decompiled code's name for androidx.lifecycle.AndroidViewModel, whose application
 * is c.
 */
public abstract class b_2 extends AndroidViewModel {
    public final Application c;

    public b_2(Application application) {
        super(application);
        this.c = application;
    }
}
