/*
 * Marker interface for messages that adds no members to MessageOrBuilder.
 */
package unnamed;

public interface SchemaMessage extends MessageOrBuilder {
}
