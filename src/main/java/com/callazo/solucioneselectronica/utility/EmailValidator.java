package com.callazo.solucioneselectronica.utility;

import java.util.regex.Pattern;

/**
 * Format checks for the e-mail and telephone fields.
 */
public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

    /**
     * An optional leading "+" followed by 7 to 15 digits.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^\\+?[0-9]{7,15}$");

    public static boolean isValidEmail(String email) {
        return EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    public static boolean isValidNumber(String number) {
        return NUMBER_PATTERN.matcher(number.trim()).matches();
    }
}
