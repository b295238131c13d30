/*
 * The constructor reads the type argument of the anonymous subclass's generic superclass, which
 * survives erasure. That means it must be subclassed with a concrete type argument.
 */
package util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type for JsonMapper: new TypeToken<ResponseBean<Foo>>() {} holds
 * ResponseBean<Foo>.
 */
public abstract class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
