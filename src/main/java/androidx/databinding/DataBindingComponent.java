package androidx.databinding;

/**
 * The app's binding component; the app declares no binding adapters that need an instance, so it
 * has no members (the data-binding compiler generates the same).
 */
public interface DataBindingComponent {
}
