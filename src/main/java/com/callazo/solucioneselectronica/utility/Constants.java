package com.callazo.solucioneselectronica.utility;

import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelCategory;

import java.util.ArrayList;

/**
 * Process-wide state shared between screens.
 */
public class Constants {

    /**
     * Category tree of the current store and currency; empty until it is loaded.
     */
    public static ArrayList<ModelCategory> categories = new ArrayList<>();

    /**
     * Set when a product page was opened, so the dashboard refreshes on return.
     */
    public static boolean isProductViewed = false;

    /**
     * Set when the wishlist changed, so other screens reload their wishlist marks.
     */
    public static boolean isWishListed = false;

    /**
     * The last cart parsed from the server.
     */
    public static ModelCart sCart;
}
