/*
 * Holds a shared, untyped list of items, with a static slot for one shared instance.
 */
package managers;

import java.util.ArrayList;
import java.util.List;

public final class SharedItemRegistry {
    public static SharedItemRegistry instance;
    public final List<Object> items = new ArrayList();

    public SharedItemRegistry(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
