package app.dashboard;

import app.permissions.SinglePermissionFragment;

public final class DualCallback implements SinglePermissionFragment.PermissionResultListener {
       public final c8.a_2 onPrimary;
   public final c8.a_2 onSecondary;

   public DualCallback(c8.a_2 onPrimary, c8.a_2 onSecondary) {
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
   }

       @Override
       public void onGranted() {
      this.onPrimary.c();
   }

       @Override
       public void onDenied() {
      // onSecondary may be null, and then a denial does nothing; onPrimary must be non-null.
      c8.a_2 callback = this.onSecondary;
      if (callback != null) {
         callback.c();
      }
   }
}
