package app.ui.main;

/** Listed by AppComponentBase; no view is injected. */
public interface ViewInjector {
}
