package us.renbenix.camerasdk.core.util;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names a generic type, which has no class literal, through an anonymous subclass:
 * {@code new PGTypeReference<PGRange<Integer>[]>() {}}. The type argument is read back from that
 * subclass's generic superclass.
 */
public abstract class PGTypeReference<T> {
    private final Type mType;

    protected PGTypeReference() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * The erased class of T: PGRange for PGRange&lt;Integer&gt;, PGRange[] for
     * PGRange&lt;Integer&gt;[].
     */
    public Class<? super T> getRawType() {
        return (Class<? super T>) rawType(mType);
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            return Array.newInstance(rawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        throw new IllegalArgumentException("Unsupported type " + type);
    }
}
