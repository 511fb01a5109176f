/*
 * Builds an immutable reflection ParameterizedType from an owner type, a raw type and type
 * arguments, canonicalizing each through DelayHelper. Equality goes through DelayHelper.typesEqual
 * against any ParameterizedType, not only this class. hashCode XORs the argument-array hash, the
 * raw type hash and the owner hash. toString prints the raw type followed by the arguments in
 * angle brackets.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        // z stays true unless the raw type is a non-static class with an enclosing class, that is
        // an inner class. Only then must an owner be given, so Outer.Inner with a null owner fails
        // checkArgument.
        boolean z = true;
        if (type2 instanceof Class) {
            Class cls = (Class) type2;
            if (!Modifier.isStatic(cls.getModifiers()) && cls.getEnclosingClass() != null) {
                z = false;
            }
            CommonUtils2.checkArgument(type != null || z);
        }
        this.ownerType = type == null ? null : DelayHelper.canonicalize(type);
        this.rawType = DelayHelper.canonicalize(type2);
        // The arguments are cloned and then canonicalized in place inside the clone, so the
        // caller's array is left unchanged.
        this.typeArguments = (Type[]) typeArr.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            // getClass throws NullPointerException for a null argument before the primitive check
            // runs.
            this.typeArguments[i].getClass();
            DelayHelper.checkNotPrimitive(this.typeArguments[i]);
            Type[] typeArr2 = this.typeArguments;
            typeArr2[i] = DelayHelper.canonicalize(typeArr2[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && DelayHelper.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot change the stored arguments.
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        // A null owner adds 0 to the hash.
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        // With no arguments, the result is just the raw type, with no angle brackets.
        if (length == 0) {
            return DelayHelper.typeToString(this.rawType);
        }
        // Capacity allows about 30 characters per type, so two arguments reserve (2 + 1) * 30 =
        // 90.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(DelayHelper.typeToString(this.rawType));
        sb.append("<");
        sb.append(DelayHelper.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(DelayHelper.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
