package b1;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class d_2 {

   public abstract <T> T b(a_2<T> key);

   public abstract Map<a_2<?>, Object> a();



   /**
    * Keys match by name alone, so same-named keys are equal whatever T is.
    */
   public static final class a_2<T> {
      public final String a;
      @Override
      public String toString() {
         return this.a;
      }

      @Override
      public int hashCode() {
         return this.a.hashCode();
      }

      @Override
      public boolean equals(Object that) {
         return that instanceof a_2 && Intrinsics.areEqual(this.a, ((a_2) that).a);
      }

      public a_2(String a) {
         this.a = a;
      }
   }

   public static final class b_2<T> {

   }
}
