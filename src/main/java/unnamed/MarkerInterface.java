/*
 * Empty interface that declares no methods and adds only a type.
 */
package unnamed;

public interface MarkerInterface {
}
