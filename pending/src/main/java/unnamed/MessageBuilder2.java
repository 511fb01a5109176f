/*
 * A message builder that owns a mutable message created from the default instance, merges other
 * messages or raw bytes into it through a per-class schema, and freezes it when built. The built
 * flag gives copy-on-write: once buildPartial has made the message immutable and handed it out,
 * the next merge first copies it into a fresh instance, so the message already returned stays
 * unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgoz;
import com.google.android.gms.internal.ads.zzgrg;

import java.io.IOException;

public abstract class MessageBuilder2 implements Cloneable {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage message;
    public boolean built;

    public MessageBuilder2(final GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // For ConfigMessage, selector 4 yields a new empty message, which becomes the builder's
        // working copy.
        message = (GeneratedMessage) defaultInstance.dynamicMethod(4, null);
        built = false;
    }

    public static final void mergeMessage(final GeneratedMessage firstMessage, final GeneratedMessage secondMessage) {
        var schema = SchemaRegistry.INSTANCE.schemaFor(firstMessage.getClass());
        schema.mergeFrom(firstMessage, secondMessage);
    }

    public final void mergeFrom(
            final GeneratedMessage th
    ) {
        // A built message is immutable and may already be held by a caller, so it is copied before
        // being changed.
        if (built) {
            ensureOwnInstance();
            built = false;
        }

        mergeMessage(message, th);
    }

    public final void mergeFromBytes(
            final byte[] array,
            final int prev,
            final ExtensionRegistry extensionRegistry
    ) {
        try {
            if (built) {
                ensureOwnInstance();
                built = false;
            }

            try {
                var schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
                schema.mergeFromArray(message, array, 0, prev, new ExtensionRegistryWrapper(extensionRegistry));
            } catch (zzgoz e) {
                throw e;
            } catch (IndexOutOfBoundsException e) {
                throw zzgoz.f();
            } catch (final IOException e) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object clone() {
        // Selector 5 yields a fresh builder. Passing it buildPartial freezes this builder's
        // message, so this builder copies on its next merge while the clone merges into its own
        // new message.
        MessageBuilder2 builder = (MessageBuilder2) defaultInstance.dynamicMethod(5, null);
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public final GeneratedMessage build() {
        var result = buildPartial();
        // build fails with zzgrg when the result reports it is not initialized; by then the
        // message is already frozen and built is true.
        if (!result.isInitialized()) {
            throw new zzgrg();
        }
        return result;
    }

    public final GeneratedMessage buildPartial() {
        // Repeated calls return the same frozen instance without running makeImmutable again.
        if (built) return message;

        var th = message;
        var schema = SchemaRegistry.INSTANCE.schemaFor(th.getClass());
        schema.makeImmutable(th);
        built = true;
        return message;
    }

    public final void ensureOwnInstance() {
        // The copy is filled before it replaces the frozen message, so message always refers to a
        // complete instance.
        var newMessage = (GeneratedMessage) message.dynamicMethod(4, null);
        mergeMessage(newMessage, message);
        message = newMessage;
    }

    // Rethrows checked parse errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
