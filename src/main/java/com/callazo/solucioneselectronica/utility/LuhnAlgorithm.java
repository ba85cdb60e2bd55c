/*
 * Luhn check that walks the digits right to left; a non-digit character throws
 * NumberFormatException, and an empty string passes.
 */
package com.callazo.solucioneselectronica.utility;

public class LuhnAlgorithm {
    public static boolean CheckCard(String ccNumber)
    {
        int sum = 0;
        boolean alternate = false;
        for (int i = ccNumber.length() - 1; i >= 0; i--)
        {
            int n = Integer.parseInt(ccNumber.substring(i, i + 1));
            if (alternate)
            {
                n *= 2;
                if (n > 9)
                {

                    // Equals n - 9 for doubled values 10 to 18: 7 doubles to 14, which gives 5.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }
}
