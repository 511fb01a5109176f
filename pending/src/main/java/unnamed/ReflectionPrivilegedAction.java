/*
 * Runs one of three privileged actions selected by `kind`, with `payload` interpreted to match.
 * Kind 0 builds a pool worker thread, and kind 1 builds an innocuous worker thread with that
 * class's shared group and access context. Any other kind lists the enum constant fields of a
 * class and makes them accessible.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.AccessControlContext;
import java.security.PrivilegedAction;
import java.util.ArrayList;

/** @noinspection unchecked*/
public final class ReflectionPrivilegedAction implements PrivilegedAction {
    public final int kind;
    public final Object payload;

    public ReflectionPrivilegedAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                // Both thread kinds are given the system class loader.
                ClassLoader def2 = ClassLoader.getSystemClassLoader();
                return new PoolWorkerThread((WorkerPool) payload, def2);
            case 1:
                ClassLoader def = ClassLoader.getSystemClassLoader();
                ThreadGroup group = InnocuousWorkerThread.innocuousThreadGroup;
                AccessControlContext context = InnocuousWorkerThread.innocuousAccessContext;
                // The thread group and access-control context are the static ones held by
                // `InnocuousWorkerThread`.
                return new InnocuousWorkerThread(
                        (WorkerPool) payload,
                        def,
                        group,
                        context
                );
            default:
                // Here `payload` must be a `Class`; only fields that are enum constants are kept,
                // in declared order.
                Field[] declaredFields = ((Class) payload).getDeclaredFields();
                ArrayList list = new ArrayList(declaredFields.length);
                Field[] arrayOfField = declaredFields;

                for (Field field : arrayOfField) {
                    if (field.isEnumConstant())
                        list.add(field);
                }

                declaredFields = (Field[]) list.toArray(new Field[0]);
                // Accessibility is set on all kept fields in one call before the array is
                // returned.
                AccessibleObject.setAccessible((AccessibleObject[]) declaredFields, true);
                return declaredFields;
        }
    }
}
