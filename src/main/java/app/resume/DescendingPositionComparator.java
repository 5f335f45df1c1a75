/*
 * Orders UserPackage items by sortPosition, largest first, using Kotlin's compareValues on swapped
 * arguments. Every element must be a UserPackage.
 */
package app.resume;

import app.purchase.UserPackage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingPositionComparator<T> implements Comparator {
   public DescendingPositionComparator() {
   }

   /**
    * Both arguments must be UserPackage instances, or the cast throws ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      // Arguments swapped for descending order
      return ComparisonsKt.compareValues(((UserPackage) second).sortPosition, ((UserPackage) first).sortPosition);
   }
}
