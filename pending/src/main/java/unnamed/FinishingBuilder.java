/*
 * Message builder whose finish step first re-owns a message marked as built and clears that mark,
 * then runs PayloadMessage.prepare on it.
 */
package unnamed;

public final class FinishingBuilder extends MessageBuilder2 {
    public FinishingBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }

    public final void finish() {
        if (this.built) {
            ensureOwnInstance();
            this.built = false;
        }
        // The cast requires this builder's message to be a PayloadMessage.
        PayloadMessage.prepare((PayloadMessage) this.message);
    }
}
