/*
 * Wraps an int break mode with value-based equality and a readable name: -1 Unspecified, 0 None, 1
 * Characters, 2 Words, 3 Sentences.
 */
package unnamed;

public final class BreakType {
    public final int value;

    public BreakType(int value) {
        this.value = value;
    }

    public static final boolean areEqual(int a, int b) {
        return a == b;
    }

    /**
     * Any other value, such as 7, is named Invalid; toString delegates here.
     */
    public static String getName(int i) {
        return areEqual(i, -1) ? "Unspecified" : areEqual(i, 0) ? "None" : areEqual(i, 1) ? "Characters" : areEqual(i, 2) ? "Words" : areEqual(i, 3) ? "Sentences" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof BreakType) && this.value == ((BreakType) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return getName(this.value);
    }
}
