/*
 * Single-method predicate that answers true or false for an item description.
 */
package unnamed;

public interface ItemFilter {
    boolean test(ItemDescription description);
}
