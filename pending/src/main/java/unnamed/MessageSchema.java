/*
 * Defines the operations a runtime needs for one message type: create, merge, parse from a stream
 * or a byte range, write through an ItemSet writer, compute sizes, compare, check initialization
 * and freeze. Messages are passed as Object, so implementations cast them to their own type.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public interface MessageSchema {
    void makeImmutable(Object message);
    boolean isInitialized(Object message);

    Object newInstance();

    void mergeFrom(Object destination, Object source);

    void mergeFromProto(Object message, com.google.protobuf.d input, ExtensionLookup extensionRegistry)
            throws InvalidProtocolBufferException;

    void writeTo(Object message, ItemSet writer) throws IOException;

    int getSerializedSize(com.google.protobuf.e message);

    int getSerializedSizeHint(com.google.protobuf.e message);

    void parseFromBytes(
            Object message, byte[] data, int dataOffset, int dataLength, ParseState extensionRegistry)
            throws InvalidProtocolBufferException;

    boolean equalsMessage(com.google.protobuf.e firstMessage, Object secondMessage);
}
