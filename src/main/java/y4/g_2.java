package y4;

/**
 * Bridge: the decompiled code's name for the (always null) default-constructor marker.
 */
public final class g_2 {
    private g_2() {
    }
}
