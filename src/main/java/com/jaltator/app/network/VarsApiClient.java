/*
 * Creates one shared Retrofit instance and VarsApi service on first use. The base URL is decoded
 * from a string resource, and connect and read timeouts are 10 seconds each, half of the redirect
 * client's.
 */
package com.jaltator.app.network;

import com.jaltator.app.config.EncodedResources;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VarsApiClient {
    private static Retrofit retrofit = null;
    private static VarsApi service = null;

    /**
     * Builds and caches the service on the first call; because both fields are static, one service
     * serves the whole process.
     */
    public static VarsApi getService() {
        if (service == null) {
            retrofit = buildRetrofit();
            service = retrofit.create(VarsApi.class);
        }

        return service;
    }

    /**
     * This method is public and can be called directly; the null check stops a second call from
     * replacing the cached instance.
     */
    public static Retrofit buildRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();

            // The decoded URL must end in a slash, or Retrofit's baseUrl throws.
            retrofit = new Retrofit.Builder()
                    .baseUrl(EncodedResources.decodeHash())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
