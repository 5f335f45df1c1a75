package app.resume;

/**
 * Hilt entry point that injects AddDataDialog. HiltBottomSheetBase casts its component to this.
 */
public interface SheetComponent {
    void injectAddDataDialog(AddDataDialog sheet);
}
