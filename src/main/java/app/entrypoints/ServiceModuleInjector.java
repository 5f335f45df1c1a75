package app.entrypoints;

/** Entry point of the application component that declares no members. */
public interface ServiceModuleInjector {
}
