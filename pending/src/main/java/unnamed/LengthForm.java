/*
 * Three length forms. Their entry list is built once from values() when the enum loads, and
 * getEntries returns that same list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LengthForm {
    SHORT,
    LONG,
    INDEFINITE;

    private static final ErrorRuleList $ENTRIES = RelationTextFormatter.entriesOf(values());

    @NotNull
    public static ErrorRuleList getEntries() {
        return $ENTRIES;
    }
}
