package unnamed;

/**
 * Enum of three constants, IGNORE, RESPECT_PERFORMANCE and RESPECT_ALL, with no fields or methods.
 */
public enum ReduceMotionPolicy {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL
}
