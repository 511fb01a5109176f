/*
 * A class with no state, reached through its single INSTANCE.
 */
package unnamed;

public final class Placeholder {
   public static final Placeholder INSTANCE = new Placeholder();
}
