package com.callazo.solucioneselectronica.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for order dates sent by the server as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns the date part, e.g. "2024-03-05 14:07:00" gives "05 Mar 2024". A value that does not
     * parse is returned unchanged.
     */
    public static String getOnlyDateFromString(String serverDate) {
        return reformat(serverDate, "dd MMM yyyy");
    }

    /**
     * Returns the time part, e.g. "2024-03-05 14:07:00" gives "02:07 PM". A value that does not
     * parse is returned unchanged.
     */
    public static String getOnlyTimeFromString(String serverDate) {
        return reformat(serverDate, "hh:mm a");
    }

    /**
     * Epoch millis of the start of the given day; month is zero-based, as in Calendar.
     */
    public static long getMinAndMaxDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    private static String reformat(String serverDate, String outFormat) {
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(serverDate);
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return serverDate;
        }
    }
}
