package dagger.hilt.android.internal.managers;

/**
 * The public face of Hilt's package-private entry point, which the app's activity-retained
 * component implements (Hilt's code generator writes the same wrapper).
 */
public interface HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
        extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
