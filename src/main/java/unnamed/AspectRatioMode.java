/*
 * Enum of two lowercase constants, meet and slice, so valueOf needs their lowercase names.
 */
package unnamed;

public enum AspectRatioMode {
    meet,
    slice
}
