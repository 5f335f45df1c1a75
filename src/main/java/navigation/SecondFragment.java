package navigation;

/** A screen that shows one step of a flow after another; SetupActivity is one. */
public interface SecondFragment {
}
