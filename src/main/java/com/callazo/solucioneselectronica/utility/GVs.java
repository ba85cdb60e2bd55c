/*
 * Plain mutable static fields shared app-wide with no locking: store details, search keywords,
 * addresses, quote id, and the pixel screen size that Functions.GetScreenSize writes.
 */
package com.callazo.solucioneselectronica.utility;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;

public class GVs {


    public static ModelStoreDetails storeDetails = new ModelStoreDetails();
    public static String STORE_LIST = "";
    public static String PAYMENT_URL = "";

    public static String BillingAddress = "";
    public static String ShippingAddress = "";

    public static String PREVIOUS_SEARCH_KEYWORD = "";
    public static String CURRENT_SEARCH_KEYWORD = "";
    public static float width, height;
    public static String TRACKER_ID = "UA-XXXXXXXX-X";
    public static String TAG = "Mall360";
    public static String QuoteId = "";
    static int CURRENT_THEME = 2;

}
