/*
 * Four redirect outcomes; getEntries returns the same ErrorRuleList, built once from values() when
 * the enum initializes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum RedirectStatus {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled;

    private static final ErrorRuleList $ENTRIES = RelationTextFormatter.entriesOf(values());

    @NotNull
    public static ErrorRuleList getEntries() {
        return $ENTRIES;
    }
}
