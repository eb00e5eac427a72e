package com.nornedex.mediaedit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号校验
 * An 18-character resident ID number: a 6-digit region whose first two digits name a province,
 * an 8-digit birth date (yyyyMMdd), a 3-digit sequence and a check character.
 */
public class IdcardValidator {

    /**
     * Province codes, the first two digits of the region.
     */
    private static final List<String> PROVINCE_CODES = Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91");

    /**
     * Weights of the first 17 digits (2^(17-i) mod 11).
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Check character for each remainder of the weighted sum mod 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True only for 17 digits and a check character (a digit, or X in either case) where the
     * province exists, the birth date is a real day from 1900 up to today, and the check character
     * matches the weighted sum. For example, "11010519491231002X" passes and "110105194912310021"
     * does not.
     */
    public static boolean validate18Idcard(String idcard) {
        if (idcard == null || !idcard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        if (!PROVINCE_CODES.contains(idcard.substring(0, 2))) {
            return false;
        }
        String birthday = idcard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Not lenient, so a day such as 19990230 is refused instead of rolled into March.
        format.setLenient(false);
        try {
            Date birthDate = format.parse(birthday);
            if (birthDate == null || Integer.parseInt(birthday.substring(0, 4)) < 1900
                    || birthDate.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * POWER[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
