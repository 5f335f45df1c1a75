package b1;

import d8.i_2;

import java.io.File;

import l8.j_2;

import l9.v_2;

/**
 * Hands out the producer's file only if its name passes the preferences_pb check.
 */
public final class c_2 extends i_2 implements c8.a_2 {
   public final c8.a_2<File> f;

   public c_2(c8.a_2<? extends File> fileProducer) {
      super(0);
      this.f = (c8.a_2<File>) fileProducer;
   }

   @Override
   public Object c() {
      // The producer runs on every call, so nothing is cached here.
      File file = this.f.c();
      v_2.e(file, "$this$extension");
      String name = file.getName();
      v_2.d(name, "name");
      if (!v_2.a(j_2.u(name, '.', ""), "preferences_pb")) {
         String message = "File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb";
         throw new IllegalStateException(message.toString());
      } else {
         return file;
      }
   }
}
