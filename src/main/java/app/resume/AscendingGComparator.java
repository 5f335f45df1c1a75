package app.resume;

import app.purchase.UserPackage;

import java.util.Comparator;

import app.util3.a_2;

public final class AscendingGComparator<T> implements Comparator {
   public AscendingGComparator() {
   }

   /**
    * Both arguments must be UserPackage, or the cast throws ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      return a_2.e(((UserPackage) first).keyG, ((UserPackage) second).keyG);
   }
}
