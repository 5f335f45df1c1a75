/*
 * Empty types with no fields or methods; each exists only to give a constructor parameter its own
 * type.
 */
package app.di;

/** Unused constructor argument of AppComponent (always null). */
public final class DependencyHolder {
}

/** Unused constructor arguments of the component builders (always null). */
final class ServiceBuilderAccess {
}

final class RetainedComponentAccess {
}

final class RetainedBuilderAccess {
}

final class ViewModelBuilderAccess {
}

final class ActivityBuilderAccess {
}

final class FragmentBuilderAccess {
}
