/*
 * Orders UserPackage items by ascending sortPosition using Kotlin's compareValues. The raw
 * Comparator type accepts any list, but every element must be a UserPackage.
 */
package app.resume;

import app.purchase.UserPackage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AscendingPositionComparator<T> implements Comparator {
   public AscendingPositionComparator() {
   }

   /**
    * Both arguments must be UserPackage, or the cast throws ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      // For positions 2 and 5 the result is negative, so 2 sorts first.
      return ComparisonsKt.compareValues(((UserPackage) first).sortPosition, ((UserPackage) second).sortPosition);
   }
}
