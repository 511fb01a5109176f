/*
 * Builder over a shaded protobuf message type that records a kind number at construction. In both
 * overridden methods, every kind, including values outside 0 to 4, takes a branch with the same
 * body, so kind never changes the result.
 */
package unnamed;

public final class ProtoBuilder extends ProtoBuilderBase implements ProtoMessageView {
    public final int kind;

    public ProtoBuilder(com.google.crypto.tink.shaded.protobuf.d defaultInstanceForType, int i) {
        super(defaultInstanceForType);
        this.kind = i;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.d getDefaultInstanceForType() {
        switch (this.kind) {
            case 0:
                return this.defaultInstance;
            case 1:
                return this.defaultInstance;
            case 2:
                return this.defaultInstance;
            case 3:
                return this.defaultInstance;
            case 4:
                return this.defaultInstance;
            default:
                return this.defaultInstance;
        }
    }

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                return cloneBuilder();
            case 1:
                return cloneBuilder();
            case 2:
                return cloneBuilder();
            case 3:
                return cloneBuilder();
            case 4:
                return cloneBuilder();
            default:
                return cloneBuilder();
        }
    }
}
