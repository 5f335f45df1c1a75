package b1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the producer's file only if its name passes the preferences_pb check.
 */
public final class c_2 extends Lambda<File> implements Function0<File> {
   public final Function0<File> f;

   public c_2(Function0<? extends File> fileProducer) {
      super(0);
      this.f = (Function0<File>) fileProducer;
   }

   @Override
   public File invoke() {
      // The producer runs on every call, so nothing is cached here.
      File file = this.f.invoke();
      Intrinsics.checkNotNullParameter(file, "$this$extension");
      String name = file.getName();
      Intrinsics.checkNotNullExpressionValue(name, "name");
      if (!Intrinsics.areEqual(StringsKt.substringAfterLast(name, '.', ""), "preferences_pb")) {
         String message = "File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb";
         throw new IllegalStateException(message.toString());
      } else {
         return file;
      }
   }
}
