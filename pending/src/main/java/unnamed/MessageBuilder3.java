/*
 * Adds nothing to MessageBuilder2; the constructor passes the message straight through.
 */
package unnamed;

public final class MessageBuilder3 extends MessageBuilder2 {
    public MessageBuilder3(GeneratedMessage message) {
        super(message);
    }
}
