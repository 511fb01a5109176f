package unnamed;

public final class IdNamePair {
    public int code;
    public String label;

    /**
     * Leaves code at 0 and label null until the fields are assigned.
     */
    public IdNamePair() {
    }

    public IdNamePair(int i, String str) {
        this.code = i;
        this.label = str;
    }
}
