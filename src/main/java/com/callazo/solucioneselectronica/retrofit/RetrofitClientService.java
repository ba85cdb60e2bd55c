/*
 * Retrofit interface with two POST calls. Both go to END_URL relative to the client's base URL,
 * take a ready-built body and return the raw response.
 */
package com.callazo.solucioneselectronica.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetrofitClientService {

    /*
     * Offline sync methods
     * */
    @POST(ApiConstants.END_URL)
    Call<ResponseBody> addToShoppingCart(@Body RequestBody body);

    @POST(ApiConstants.END_URL)
    Call<ResponseBody> syncOfflineCart(@Body RequestBody body);
}
