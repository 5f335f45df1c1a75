package update;

/**
 * Receives the UpdateFragment that raised the selection.
 */
public interface UpdateFragmentListener {
    void injectUpdateFragment(UpdateFragment fragment);
}
