package app.di.module;

/** A module of AppComponent that holds no state; AppComponent keeps it but builds nothing from it. */
public final class ModuleInstance {
}
