/*
 * Declares one operation that turns a TransformSource into a TransformResult within a ValueScope.
 */
package unnamed;

public interface Transformer {
    TransformResult resolve(TransformSource valueToBeTransformed, ValueScope intermediateValue);
}
