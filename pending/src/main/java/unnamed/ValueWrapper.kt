/*
 * Wraps a RoundedRectangleShape as a ShapeModel, exposed as value.
 */
package unnamed

public class ValueWrapper(val value: RoundedRectangleShape) : ShapeModel()
