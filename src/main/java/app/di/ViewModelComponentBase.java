package app.di;

/**
 * Marker base collecting these interfaces; it declares no members of its own.
 */
public abstract class ViewModelComponentBase implements n7.b_2.b_3, q7.a_2 {
}
