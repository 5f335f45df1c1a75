/*
 * Declares the single injection method that Hilt's generated component implements for
 * AddDataDialog.
 */
package app.resume;

/**
 * Hilt entry point that injects AddDataDialog. HiltAddDataDialog casts its component to this.
 */
public interface AddDataDialogInjector {
    /**
     * HiltAddDataDialog.inject calls this once, passing itself cast to AddDataDialog.
     */
    void injectAddDataDialog(AddDataDialog sheet);
}
