/*
 * Creates a single Retrofit instance and RedirectApi service on first use and reuses them
 * afterwards. The base URL is decoded from a string resource, and connect and read timeouts are 20
 * seconds each.
 */
package com.jaltator.app.network;

import com.jaltator.app.config.EncodedResources;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RedirectApiClient {
    private static Retrofit retrofit = null;
    private static RedirectApi service = null;

    /**
     * Only the first call builds anything; later calls return the cached static service.
     */
    public static RedirectApi getService() {
        if (service == null) {
            retrofit = buildRetrofit();
            service = retrofit.create(RedirectApi.class);
        }

        return service;
    }

    public static Retrofit buildRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // At level NONE the interceptor stays in the chain but logs nothing.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .build();

            // Retrofit's baseUrl throws unless the URL ends in a slash, which the relative path
            // redirect.php needs, so the decoded resource must end that way.
            retrofit = new Retrofit.Builder()
                    .baseUrl(EncodedResources.decodeSecondaryHash())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
