/*
 * Builder setters for a ContentMessage. After a prior build, each setter calls ensureOwnInstance
 * and clears built before it writes the name, the nested payload or a repeated value.
 */
package unnamed;

public final class MessageBuilder extends MessageBuilder2 {

    public MessageBuilder(MessagePrototype prototype) {
        super(prototype);
    }

    public final void setName(String value) {
        if (built) {
            ensureOwnInstance();
            built = false;
        }
        ContentMessage.setName((ContentMessage) this.message, value);
    }

    public final void setMessage(PayloadBuilder value) {
        if (built) {
            ensureOwnInstance();
            built = false;
        }
        // The PayloadBuilder is built at this call, and its result is stored.
        ContentMessage.setMessage((ContentMessage) message, (Payload) value.build());
    }

    public final void addValue(ResponseMessage value) {
        if (built) {
            ensureOwnInstance();
            built = false;
        }
        ContentMessage.addValue((ContentMessage) message, value);
    }
}
