/*
 * Retrofit declarations for a form-encoded POST to vars.php that returns ServerInfo, and a GET of
 * any URL that returns the raw body.
 */
package com.jaltator.app.network;

import com.jaltator.app.model.ServerInfo;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VarsApi {

    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("vars.php")
    Call<ServerInfo> postVars(@Field("last_updated") String timeStamp,
                              @Field("optional") String packageName);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
