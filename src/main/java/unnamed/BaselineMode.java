/*
 * Two constants, BASELINE and LINE_BOTTOM, with no fields or behaviour.
 */
package unnamed;

public enum BaselineMode {
    BASELINE,
    LINE_BOTTOM
}
