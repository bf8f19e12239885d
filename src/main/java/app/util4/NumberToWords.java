/*
 * Turns a decimal string into English words by repeatedly taking the highest scale group off the
 * number and spelling it, then finishing the last three digits with Hundred and an optional and.
 * Every word piece starts with a space, so the result has a leading space and always ends with one
 * added space.
 */
package app.util4;

// Spells out a number using the Indian numbering scale (Thousand, Lakh, Crore, Arab).
public final class NumberToWords {
    public String[] unitWords = {"", " One", " Two", " Three", " Four", " Five", " Six", " Seven", " Eight", " Nine", " Ten", " Eleven", " Twelve", " Thirteen", " Fourteen", " Fifteen", " Sixteen", " Seventeen", " Eighteen", " Nineteen"};
    public String[] tensWords = {"", "Ten", " Twenty", " Thirty", " Forty", " Fifty", " Sixty", " Seventy", " Eighty", " Ninety"};
    public String[] scaleWords = {"", " Hundred", " Thousand", " Lakh", " Crore", " Arab"};

    public static String toWords(String str) {
        try {
            long parseLong = Long.parseLong(str);
            NumberToWords numberToWords = new NumberToWords();
            // Zero and negatives yield an empty string, not a word for zero.
            if (parseLong <= 0) {
                return "";
            }
            long remaining = parseLong;
            String words = "";
            int remainder = 0;
            // Each pass counts the digits of what is left and picks a case; parseLong and
            // remaining are kept equal after each group, so the cases read parseLong.
            while (remaining > 0) {
                long digitsLeft = remaining;
                int digitCount = 0;
                while (digitsLeft > 0) {
                    digitsLeft /= 10;
                    digitCount++;
                }
                switch (digitCount) {
                    case 1:
                        remaining = 0;
                        words = words + numberToWords.unitWords[(int) parseLong];
                        continue;
                    case 2:
                        remaining = 0;
                        words = words + numberToWords.twoDigitToWords((int) parseLong);
                        continue;
                    // Example 123456: six digits give " One Lakh", 23456 gives " Twenty Three
                    // Thousand", and 456 here gives " Four Hundred and Fifty Six"; a multiple of
                    // 100 drops the and part.
                    case 3:
                        if (digitCount == 3) {
                            remainder = (int) parseLong;
                        }
                        if (remainder % 100 == 0) {
                            words = words + (numberToWords.unitWords[remainder / 100] + numberToWords.scaleWords[1]);
                        } else {
                            words = words + (numberToWords.unitWords[remainder / 100] + numberToWords.scaleWords[1] + " and" + numberToWords.twoDigitToWords(remainder % 100));
                        }
                        remaining = 0;
                        break;
                    case 4:
                    case 5:
                        // A zero remainder ends the loop, so 5000 becomes " Five Thousand " once
                        // the final space is added.
                        int thousands = (int) (parseLong / 1000);
                        remainder = (int) (parseLong % 1000);
                        words = words + numberToWords.twoDigitToWords(thousands) + numberToWords.scaleWords[2];
                        parseLong = (long) remainder;
                        remaining = parseLong;
                        continue;
                    case 6:
                    case 7:
                        int lakhs = (int) (parseLong / 100000);
                        remainder = (int) (parseLong % 100000);
                        words = words + numberToWords.twoDigitToWords(lakhs) + numberToWords.scaleWords[3];
                        parseLong = (long) remainder;
                        remaining = parseLong;
                        continue;
                    case 8:
                    case 9:
                        int crores = (int) (parseLong / 10000000);
                        remainder = (int) (parseLong % 10000000);
                        words = words + numberToWords.twoDigitToWords(crores) + numberToWords.scaleWords[4];
                        parseLong = (long) remainder;
                        remaining = parseLong;
                        continue;
                    case 10:
                    case 11:
                        int arabs = (int) (parseLong / 1000000000);
                        remainder = (int) (parseLong % 1000000000);
                        words = words + numberToWords.twoDigitToWords(arabs) + numberToWords.scaleWords[5];
                        parseLong = (long) remainder;
                        remaining = parseLong;
                        continue;
                    // Twelve or more digits are not spelled; words stays as built so far, which is
                    // empty on the first pass.
                    default:
                        remaining = 0;
                        break;
                }
            }
            return words + " ";
        } catch (NumberFormatException unused) {
            // Text that is not a valid long, including digit strings too large for one, is
            // returned unchanged.
            return str;
        }
    }

    /**
     * Valid for 0..99 only: above 19 it joins the tens word and the unit word, so 40 gives "
     * Forty" because unitWords[0] is empty.
     */
    public final String twoDigitToWords(int number) {
        int tens = number / 10;
        int units = number % 10;
        if (number > 19) {
            return this.tensWords[tens] + this.unitWords[units];
        }
        return this.unitWords[number];
    }
}
