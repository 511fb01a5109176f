/*
 * A callable reference with no bound receiver, which passes its owner class, name, signature and
 * flags unchanged to the base class.
 */
package unnamed;

public final class ReflectiveGetter extends CallableReferenceBase {
    public ReflectiveGetter(Class<?> owner, String name, String signature, int flags) {
        super(ReceiverMarker.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        throw null;
    }
}
