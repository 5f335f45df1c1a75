/*
 * Pairs an App with an int index; the app is checked non-null and fixed at construction, while the
 * index stays public and reassignable.
 */
package app.ui.usage;

import app.purchase.App;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppUsageState {
    public int index;
    @NotNull public final App app;

    public AppUsageState(@NotNull App app, int index) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.index = index;
    }
}
