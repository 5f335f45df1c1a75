package androidx.fragment.app;

/**
 * Bridge: the decompiled code's name for the fragment library's BackStackRecord, a transaction of
 * the given manager: a is its fragment factory, b_5 its class loader, r whether reordering is
 * allowed; h adds (1) or replaces (2), i replaces, g removes, d commits and e commits allowing state
 * loss.
 */
public final class a_2 {
    public final FragmentFactory a;
    public final ClassLoader b_5;
    public boolean r;
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
        this.a = manager.getFragmentFactory();
        this.b_5 = manager.getHost() != null ? manager.getHost().getContext().getClassLoader() : null;
    }

    public void h(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public void i(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
    }

    public void g(Fragment fragment) {
        transaction.remove(fragment);
    }

    public int d() {
        return transaction.setReorderingAllowed(r).commit();
    }

    public int e() {
        return transaction.setReorderingAllowed(r).commitAllowingStateLoss();
    }
}
