/*
 * Marker interface that declares no members beyond those of SourceBase.
 */
package unnamed;

public interface SettingsSource extends SourceBase {
}
