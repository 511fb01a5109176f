/*
 * Maps GENDER ordinals to switch case numbers: MALE 1, FEMALE 2, NOT_SELECTED 3, and 0 otherwise.
 * Each assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead of
 * failing.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.GENDER;

public abstract class GenderSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[GENDER.values().length];
        try {
            iArr[GENDER.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[GENDER.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[GENDER.NOT_SELECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
