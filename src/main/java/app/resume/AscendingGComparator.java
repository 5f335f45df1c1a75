package app.resume;

import kotlin.comparisons.ComparisonsKt;
import app.purchase.UserPackage;

import java.util.Comparator;


public final class AscendingGComparator<T> implements Comparator {
   public AscendingGComparator() {
   }

   /**
    * Both arguments must be UserPackage, or the cast throws ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((UserPackage) first).keyG, ((UserPackage) second).keyG);
   }
}
