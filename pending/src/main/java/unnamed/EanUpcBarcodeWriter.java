/*
 * Turns a digit string into a boolean module array, true marking a bar, for EAN-13, EAN-8 or UPC-E
 * as chosen by variant. encode first normalises the contents. It appends a computed check digit
 * when one is missing and rejects a wrong one. It then writes guard, digit and middle patterns
 * left to right with appendPattern, whose return value advances the write position.
 * getSupportedFormats maps variant to a format the same way encode picks its branch.
 */
package unnamed;

import com.google.zxing.FormatException;

import java.util.Collections;
import java.util.Set;

public final class EanUpcBarcodeWriter extends BarcodeWriterBase {
    public final int variant;  // 0 = EAN-13, 1 = EAN-8, any other value = UPC-E

    public EanUpcBarcodeWriter(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean[] encode(String rawContents) {
        switch (variant) {
            case 0: { // EAN-13
                int length = rawContents.length();
                String content = rawContents;

                // Twelve digits lack the check digit, so it is computed and appended. A 13-digit
                // input must already carry a valid one, and any FormatException from the tables is
                // rethrown as IllegalArgumentException.
                if (length == 12) {
                    try {
                        int checksum = EanUpcTables.computeChecksum(rawContents);
                        content = rawContents + checksum;
                    } catch (FormatException e) {
                        throw new IllegalArgumentException(e);
                    }
                } else if (length != 13) {
                    throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + length);
                } else {
                    try {
                        if (!EanUpcTables.isValidChecksum(rawContents)) {
                            throw new IllegalArgumentException("Contents do not pass checksum");
                        }
                    } catch (FormatException e) {
                        throw new IllegalArgumentException("Illegal contents");
                    }
                }

                // Character.digit returns -1 for a non-digit, so content must be all digits before
                // the table lookups below.
                checkNumeric(content);
                // The first digit gets no bars of its own; it selects a parity mask whose six low
                // bits choose the pattern set for each left-hand digit.
                int firstDigit = Character.digit(content.charAt(0), 10);
                int parities = UpcEUtils.FIRST_DIGIT_PARITIES[firstDigit];
                // 95 = 3 guard + 6×7 digit modules + 5 middle + 6×7 digit modules + 3 guard.
                boolean[] result = new boolean[95]; // EAN-13 is 95 modules long
                int pos = 0;
                pos += appendPattern(result, pos, EanUpcTables.GUARD_PATTERN, true);

                for (int i = 1; i <= 6; i++) {
                    int digit = Character.digit(content.charAt(i), 10);
                    // Mask bits are read high to low, so digit 1 uses bit 5 and digit 6 uses bit
                    // 0. A set bit adds 10 to the index, reaching into the second half of
                    // L_PATTERNS, which therefore needs 20 entries.
                    if ((parities >> (6 - i) & 1) == 1) {
                        digit += 10;
                    }
                    pos += appendPattern(result, pos, EanUpcTables.L_PATTERNS[digit], false);
                }

                pos += appendPattern(result, pos, EanUpcTables.MIDDLE_PATTERN, false);

                for (int i = 7; i <= 12; i++) {
                    int digit = Character.digit(content.charAt(i), 10);
                    // Right-hand digits start with a bar (true), unlike the left half.
                    pos += appendPattern(result, pos, EanUpcTables.G_PATTERNS[digit], true);
                }

                // The return value is not needed because the closing guard fills the array to its
                // end.
                appendPattern(result, pos, EanUpcTables.GUARD_PATTERN, true);
                return result;
            }

            case 1: { // EAN-8
                int length = rawContents.length();
                String content = rawContents;

                // Same normalisation as EAN-13, but with seven data digits plus one check digit.
                if (length == 7) {
                    try {
                        int checksum = EanUpcTables.computeChecksum(rawContents);
                        content = rawContents + checksum;
                    } catch (FormatException e) {
                        throw new IllegalArgumentException(e);
                    }
                } else if (length != 8) {
                    throw new IllegalArgumentException("Requested contents should be 7 or 8 digits long, but got " + length);
                } else {
                    try {
                        if (!EanUpcTables.isValidChecksum(rawContents)) {
                            throw new IllegalArgumentException("Contents do not pass checksum");
                        }
                    } catch (FormatException e) {
                        throw new IllegalArgumentException("Illegal contents");
                    }
                }

                checkNumeric(content);
                // 67 = 3 guard + 4×7 digit modules + 5 middle + 4×7 digit modules + 3 guard.
                boolean[] result = new boolean[67]; // EAN-8 is 67 modules long
                int pos = 0;
                pos += appendPattern(result, pos, EanUpcTables.GUARD_PATTERN, true);

                for (int i = 0; i <= 3; i++) {
                    int digit = Character.digit(content.charAt(i), 10);
                    pos += appendPattern(result, pos, EanUpcTables.G_PATTERNS[digit], false);
                }

                pos += appendPattern(result, pos, EanUpcTables.MIDDLE_PATTERN, false);

                for (int i = 4; i <= 7; i++) {
                    int digit = Character.digit(content.charAt(i), 10);
                    pos += appendPattern(result, pos, EanUpcTables.G_PATTERNS[digit], true);
                }

                appendPattern(result, pos, EanUpcTables.GUARD_PATTERN, true);
                return result;
            }

            default: { // UPC-E
                int length = rawContents.length();
                String content = rawContents;

                // The check digit is computed over the expanded UPC-A form rather than the seven
                // short digits. Only that one digit is appended, so content stays eight characters
                // long.
                if (length == 7) {
                    try {
                        String expanded = UpcEUtils.expandUpcE(rawContents);
                        int checksum = EanUpcTables.computeChecksum(expanded);
                        content = rawContents + checksum;
                    } catch (FormatException e) {
                        throw new IllegalArgumentException(e);
                    }
                } else if (length != 8) {
                    throw new IllegalArgumentException("Requested contents should be 7 or 8 digits long, but got " + length);
                } else {
                    try {
                        String expanded = UpcEUtils.expandUpcE(rawContents);
                        if (!EanUpcTables.isValidChecksum(expanded)) {
                            throw new IllegalArgumentException("Contents do not pass checksum");
                        }
                    } catch (FormatException e) {
                        throw new IllegalArgumentException("Illegal contents");
                    }
                }

                checkNumeric(content);
                int numberSystem = Character.digit(content.charAt(0), 10);
                // UPC-E defines only number systems 0 and 1, and these index the two rows of
                // UPCE_PARITIES.
                if (numberSystem != 0 && numberSystem != 1) {
                    throw new IllegalArgumentException("Number system must be 0 or 1");
                }

                // The check digit is not drawn as its own pattern. Together with the number
                // system, it picks the parity mask that encodes it in the six data digits.
                int checkDigit = Character.digit(content.charAt(7), 10);
                int parity = UpcEUtils.UPCE_PARITIES[numberSystem][checkDigit];
                // 51 = 3-module start guard + 6×7 data modules + 6-module end pattern; there is no
                // middle guard.
                boolean[] result = new boolean[51]; // Length for UPC-E
                int pos = 0;
                pos += appendPattern(result, pos, EanUpcTables.GUARD_PATTERN, true);

                for (int i = 1; i <= 6; i++) {
                    int digit = Character.digit(content.charAt(i), 10);
                    if ((parity >> (6 - i) & 1) == 1) {
                        digit += 10;
                    }
                    pos += appendPattern(result, pos, EanUpcTables.L_PATTERNS[digit], false);
                }

                appendPattern(result, pos, EanUpcTables.UPCE_END_PATTERN, false);
                return result;
            }
        }
    }


    @Override
    public final int getDefaultMargin() {
        return 9;
    }

    @Override
    public final Set getSupportedFormats() {
        BarcodeFormat format;
        // Any variant other than 0 or 1 reports UPC_E, matching the default branch of encode.
        switch (this.variant) {
            case 0: format = BarcodeFormat.EAN_13; break;
            case 1: format = BarcodeFormat.EAN_8; break;
            default: format = BarcodeFormat.UPC_E; break;
        }
        return (Set) Collections.singleton(format);
    }
}
