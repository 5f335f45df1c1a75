package app.resume;

/**
 * Hilt entry point that injects DataTypeDialog. HiltUsageBottomSheetBase casts its component to
 * this.
 */
public interface UsageSheetComponent {
    void injectDataTypeDialog(DataTypeDialog dataTypeDialog);
}
