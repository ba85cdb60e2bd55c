// Stand-in for the Openpay Android SDK's CardValidator (mx.openpay.android, not served): the same
// checks upstream makes (holder name, Luhn and card brand, expiry date, CVV length by brand).
package mx.openpay.android.validation;

import java.util.Calendar;

/**
 * Static checks of the card fields before the card is sent to Openpay.
 */
public class CardValidator {

    /** A name is required. */
    public static boolean validateHolderName(String holderName) {
        return holderName != null && !holderName.trim().isEmpty();
    }

    /**
     * 13 to 19 digits (spaces and dashes ignored) that pass the Luhn check and belong to a brand
     * Openpay accepts: Visa, MasterCard or American Express.
     */
    public static boolean validateNumber(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (!digits.matches("[0-9]{13,19}")) {
            return false;
        }
        return passesLuhn(digits) && brandOf(digits) != null;
    }

    /**
     * The month is 1-12 and the card has not expired: it is valid through the end of its month. A
     * year below 100 counts as 20YY.
     */
    public static boolean validateExpiryDate(Integer expMonth, Integer expYear) {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12 || expYear < 0) {
            return false;
        }
        int year = expYear < 100 ? 2000 + expYear : expYear;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && expMonth >= currentMonth);
    }

    /** Digits only: 4 for American Express, 3 for the other brands. */
    public static boolean validateCVV(String cvv, String cardNumber) {
        if (cvv == null || !cvv.trim().matches("[0-9]+")) {
            return false;
        }
        int length = cvv.trim().length();
        String brand = cardNumber == null ? null : brandOf(cardNumber.replaceAll("[\\s-]", ""));
        return "amex".equals(brand) ? length == 4 : length == 3;
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** The brand by number prefix and length, or null for a brand Openpay does not take. */
    private static String brandOf(String digits) {
        if (digits.matches("4([0-9]{12}|[0-9]{15}|[0-9]{18})")) {
            return "visa";
        } else if (digits.matches("(5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}")) {
            return "mastercard";
        } else if (digits.matches("3[47][0-9]{13}")) {
            return "amex";
        }
        return null;
    }
}
