/*
 * Adapts two no-argument callbacks to a permission result: a grant runs the first, and a denial
 * runs the second.
 */
package app.dashboard;

import app.permissions.SinglePermissionFragment;

import kotlin.jvm.functions.Function0;

public final class DualCallback implements SinglePermissionFragment.PermissionResultListener {
       public final Function0 onPrimary;
   public final Function0 onSecondary;

   public DualCallback(Function0 onPrimary, Function0 onSecondary) {
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
   }

       @Override
       public void onGranted() {
      // onPrimary is invoked without a check, so it must not be null.
      this.onPrimary.invoke();
   }

       @Override
       public void onDenied() {
      Function0 callback = this.onSecondary;
      // A null onSecondary means a denial does nothing.
      if (callback != null) {
         callback.invoke();
      }
   }
}
