/*
 * Three theme choices, with a getter whose entries object is built once from values() through
 * RelationTextFormatter.toEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    private static final ErrorRuleList entries = RelationTextFormatter.toEntries(values());

    @NotNull
    public static ErrorRuleList getEntries() {
        return entries;
    }
}
