/*
 * Declares the one method through which Hilt fills DataTypeDialog's injected members.
 */
package app.resume;

/**
 * Hilt entry point that injects DataTypeDialog. HiltDataTypeDialog casts its component to
 * this.
 */
public interface DataTypeDialogInjector {
    void injectDataTypeDialog(DataTypeDialog dataTypeDialog);
}
