/*
 * Reads the first type argument a subclass gives TypeHolder, so the generic type is still known at
 * runtime.
 */
package typing;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures the type argument T of a subclass, for parsing JSON into generic types. */
public abstract class TypeHolder<T> {
    public final Type type =
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
