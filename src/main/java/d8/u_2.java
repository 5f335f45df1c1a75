package d8;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Bridge: the decompiled code's name for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
 */
public final class u_2 {
    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
