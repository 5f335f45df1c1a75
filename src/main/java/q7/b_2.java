package q7;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Bridge: the decompiled code's name for Hilt's GeneratedComponentManager.
 */
public interface b_2 extends GeneratedComponentManager<Object> {
}
