/*
 * Adds nothing to MessageBuilder2; its constructor only passes the message to the base.
 */
package unnamed;

public final class RecordingBuilder extends MessageBuilder2 {
    public RecordingBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
