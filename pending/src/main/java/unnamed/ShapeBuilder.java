/*
 * A MessageBuilder2 with no added behavior; the constructor only forwards the message.
 */
package unnamed;

public final class ShapeBuilder extends MessageBuilder2 {
    public ShapeBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
