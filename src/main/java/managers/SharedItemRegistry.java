package managers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a shared, mutable item list. The constructor argument is not stored.
 */
public final class SharedItemRegistry {
    public static SharedItemRegistry instance;
    public final List<w2.d_2> items = new ArrayList();

    public SharedItemRegistry(y4.g_2 marker) {
    }
}
