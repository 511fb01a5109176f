/*
 * Mutable pair of an integer code and a text label.
 */
package unnamed;

public final class IdNamePair {
    public int code;
    public String label;

    public IdNamePair() {
    }

    public IdNamePair(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
