package app.resume;

import app.purchase.UserPackage;

import java.util.Comparator;

import app.util3.a_2;

public final class DescendingFComparator<T> implements Comparator {
   public DescendingFComparator() {
   }

   /**
    * Both arguments must be UserPackage instances, or the cast throws ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      // Arguments swapped for descending order
      return a_2.e(((UserPackage) second).keyF, ((UserPackage) first).keyF);
   }
}
