/*
 * Wraps a JsonValue so it can be used wherever an ExpressionNode is expected.
 */
package unnamed

class JsonValueWrapper(val value: JsonValue) : ExpressionNode()
