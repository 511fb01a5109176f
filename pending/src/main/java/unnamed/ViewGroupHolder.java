/*
 * Concrete, final form of ViewGroupHolderBase with nothing added.
 */
package unnamed;

public final class ViewGroupHolder extends ViewGroupHolderBase {
}
