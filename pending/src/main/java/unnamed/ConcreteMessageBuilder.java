/*
 * A concrete builder that adds nothing to MessageBuilder2 beyond its constructor.
 */
package unnamed;

public final class ConcreteMessageBuilder extends MessageBuilder2 {

    public ConcreteMessageBuilder(final GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }

}
