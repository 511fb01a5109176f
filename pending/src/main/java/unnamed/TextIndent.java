/*
 * Immutable value that holds two packed unit values: the indent of the first line and the indent
 * of the lines after it. NONE uses unitOf(0) for both. Equality compares both fields through
 * UnitValue.areEqual, and toString renders each field with UnitValue.describe.
 */
package unnamed;

public final class TextIndent {
    public static final TextIndent NONE = new TextIndent(Errors.unitOf(0), Errors.unitOf(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long j, long j2) {
        this.firstLine = j;
        this.restLine = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        return UnitValue.areEqual(this.firstLine, textIndent.firstLine) && UnitValue.areEqual(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        UnitType[] unitTypes = UnitValue.UNIT_TYPES;
        // Example: a firstLine hash of 2 and a restLine hash of 5 give 2 * 31 + 5 = 67.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        return "TextIndent(firstLine=" + ((Object) UnitValue.describe(this.firstLine)) + ", restLine=" + ((Object) UnitValue.describe(this.restLine)) + ')';
    }
}
