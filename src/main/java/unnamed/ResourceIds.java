/*
 * Shared static int arrays; EMPTY_IDS has no entries and THIRD_ID holds just one, and because
 * arrays are mutable, callers must not write into them.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] EMPTY_IDS = {};
    public static final int[] FIRST_IDS = {16842755, 16843245, 2130968655, 2130969645};
    public static final int[] FOURTH_IDS = {16842753, 16842960, 2130969771};
    public static final int[] SECOND_IDS = {16844014, 2130968586, 2130969576, 2130970123};
    public static final int[] THIRD_ID = {2130969870};
}
