/*
 * Retrofit declaration of a form-encoded POST to redirect.php. It sends a timestamp, a package
 * name and a redirect value as fields and reads the JSON reply as ServerInfo.
 */
package com.jaltator.app.network;

import com.jaltator.app.model.ServerInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RedirectApi {

    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("redirect.php")
    Call<ServerInfo> postRedirect(@Field("last_updated") String timeStamp,
                                  @Field("optional") String packageName,
                                  @Field("redirect") String redirect);
}
