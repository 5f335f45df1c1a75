/*
 * Orders UserPackage items by sortSimId, largest first, using Kotlin's compareValues. Every
 * element must be a UserPackage.
 */
package app.resume;

import app.purchase.UserPackage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingSimComparator<T> implements Comparator {
   public DescendingSimComparator() {
   }

   /**
    * Both arguments must be UserPackage instances, or the cast throws ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      // Arguments swapped for descending order
      return ComparisonsKt.compareValues(((UserPackage) second).sortSimId, ((UserPackage) first).sortSimId);
   }
}
