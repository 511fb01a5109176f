/*
 * Tries once, at class initialization, to create the Kotlin reflection factory implementation by
 * name, and falls back to a plain ReflectionFactory. It then wraps Java classes as KClassImpl, or
 * as KTypeImpl with no type arguments and the flag true.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ReflectionHelper {
    public static final ReflectionFactory reflectionFactory;

    static {
        ReflectionFactory factory;
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            factory = null;
        }
        // This handles both the caught failures and a null result, so reflectionFactory is never
        // null after initialization.
        if (factory == null) {
            factory = new ReflectionFactory(0);
        }
        reflectionFactory = factory;
    }

    public static KClassImpl getKotlinClass(Class jClass) {
        // The call only dereferences the field; the result is built without using the factory.
        reflectionFactory.getClass();
        return new KClassImpl(jClass);
    }

    public static KTypeImpl getKotlinType(Class jClass) {
        KClassImpl kotlinClass = getKotlinClass(jClass);
        List emptyList = Collections.emptyList();
        reflectionFactory.getClass();
        return new KTypeImpl(kotlinClass, emptyList, true);
    }
}
