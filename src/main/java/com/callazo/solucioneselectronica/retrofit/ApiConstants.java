/*
 * Shared request constants; END_URL is the relative path that both POST endpoints use.
 */
package com.callazo.solucioneselectronica.retrofit;

public class ApiConstants {

    public static final String INPUT_TYPE = "JSON";
    public static final String END_URL = ".";
}
