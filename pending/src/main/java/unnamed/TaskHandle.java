/*
 * Marker subtype of HandleBase that declares no members of its own.
 */
package unnamed;

public interface TaskHandle extends HandleBase {
}
