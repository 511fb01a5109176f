package unnamed;

/**
 * Four shared context options: each pairs either no location priority (null) or the default
 * priority with a cached flag of false or true.
 */
public abstract class ContextOptions {
    public static final ContextOption EMPTY_UNCACHED = new ContextOption(null, false);
    public static final ContextOption EMPTY_CACHED = new ContextOption(null, true);
    public static final ContextOption DEFAULT_UNCACHED = new ContextOption(LocationPriority.DEFAULT, false);
    public static final ContextOption DEFAULT_CACHED = new ContextOption(LocationPriority.DEFAULT, true);
}
