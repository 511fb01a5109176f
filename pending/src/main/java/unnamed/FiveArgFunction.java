/*
 * Declares one method taking five untyped arguments and returning an untyped result.
 */
package unnamed;

public interface FiveArgFunction extends FunctionMarker {
   Object apply(Object first, Object second, Object third, Object fourth, Object fifth);
}
