/*
 * Groups constant int arrays. The class is abstract and has only static fields, so it is used
 * without instances. Many of the arrays are empty; the rest hold between one and eleven values
 * each.
 */
package unnamed;

public abstract class StyleableIds {
    /**
     * An empty array has length zero, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableIdsA = {};
    public static final int[] styleableIdsB = {};
    public static final int[] styleableIdsC = {};
    public static final int[] styleableIdsD = {};
    /**
     * In each non-empty array the values are in ascending order. A value's index is fixed by its
     * position, so inserting or removing a value shifts the index of every value after it.
     */
    public static final int[] styleableIdsE = {2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800,
            2130968801, 2130968802, 2130968803, 2130968804, 2130968805};
    public static final int[] styleableIdsF = {};
    public static final int[] styleableIdsG = {2130968875, 2130968878};
    public static final int[] styleableIdsH = {2130968876, 2130969540, 2130969788};
    public static final int[] styleableIdsI = {2130968715, 2130968716};
    public static final int[] styleableIdsJ = {};
    public static final int[] styleableIdsK = {2130968715};
    public static final int[] styleableIdsL = {16843017, 16843264, 2130969232};
    public static final int[] styleableIdsM = {2130969303, 2130969307};
    public static final int[] styleableIdsN = {16843296, 16843916, 2130969102, 2130969839, 2130969840, 2130969841,
            2130969842};
    public static final int[] styleableIdsO = {};
    public static final int[] styleableIdsP = {16842766, 2130968828, 2130969787, 2130969845};
    public static final int[] styleableIdsQ = {};
    public static final int[] styleableIdsR = {};
    public static final int[] styleableIdsS = {};
    public static final int[] styleableIdsT = {};
    public static final int[] styleableIdsU = {2130968772, 2130970126};
    public static final int[] styleableIdsV = {2130969790, 2130969798};
    public static final int[] styleableIdsW = {2130970033, 2130970034, 2130970035, 2130970036, 2130970096, 2130970097,
            2130970098};
    public static final int[] styleableIdsX = {16843958, 16844159, 2130969451};
    public static final int[] styleableIdsY = {16842804, 16844159, 2130969451};
    public static final int[] styleableIdsZ = {2130969471, 2130969473, 2130969638, 2130969900, 2130970060};
    public static final int[] styleableIdsUpperA = {2130969540};
    public static final int[] styleableIdsUpperB = {2130968722};
    public static final int[] styleableIdsUpperC = {
            2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968998, 2130968999, 2130969000, 2130969001,
            2130969002
    };
    public static final int[] styleableIdsUpperD = {};
    public static final int[] styleableIdsUpperE = {};
    public static final int[] styleableIdsUpperF = {};
    public static final int[] styleableIdsUpperG = {};
    public static final int[] styleableIdsUpperH = {};
    public static final int[] styleableIdsUpperI = {2130970011};
    public static final int[] styleableIdsUpperJ = {};
    public static final int[] styleableIdsUpperK = {
            16842804, 2130969128, 2130969129
    };
}
