package app.di;

/**
 * Marker base collecting these interfaces; it declares no members of its own.
 */
public abstract class ActivityRetainedComponentBase implements l7.a_2, o7.a_2.a_3, o7.c_2.c_3, q7.a_2 {
}
