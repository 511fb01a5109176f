/*
 * A serializable GenericArrayType whose component type is canonicalized once, in the constructor.
 * Equality, hashing and the name are all derived from that stored component.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    private static final long serialVersionUID = 0L;
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = DelayHelper.canonicalize(componentType);
    }

    @Override
    public final boolean equals(Object other) {
        // Compares with any GenericArrayType implementation, not only this class, by way of
        // DelayHelper.equalTypes.
        return other instanceof GenericArrayType && DelayHelper.equalTypes(this, (GenericArrayType)other);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        // For example, a component named String gives "String[]".
        return DelayHelper.typeName(this.componentType) + "[]";
    }
}
