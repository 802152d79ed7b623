/*
 * Builds and caches the Retrofit instances behind the app's API interfaces, and all of them share
 * one OkHttpClient. retrofit() keeps one cached instance per flag: false for NEW_URL_HOST and true
 * for NEW_BANNER_URL. So getService() and setService() share the same instance and differ only in
 * the interface they create. The shared client's interceptor reads the stored credentials from
 * SharedPreferencesUtil on each request. Saving a new token or key therefore takes effect on the
 * next call without rebuilding anything.
 */
package com.norvenia.jiayou.net;

import android.text.TextUtils;

import com.norvenia.jiayou.api.ApiService;
import com.norvenia.jiayou.api.ApiServices;
import com.norvenia.jiayou.constant.ConstantApi;
import com.norvenia.jiayou.constant.ConstantNet;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.VersionUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The three services: getService() the old ApiService, setService() ApiServices on NEW_URL_HOST,
 * setOtherService() ApiServices on NEW_BANNER_URL. The system property "jiayou.host" (a base URL
 * ending in a slash) points all three at another server. Every request carries the login token,
 * the key/value pair last fetched from index/index/request.json (as a header named by the key)
 * and the app's version.
 */
public class RetrofitUtil {
    public static final String HOST_PROPERTY = "jiayou.host";

    /**
     * Created lazily by client() and shared by both cached Retrofit instances. client() is only
     * called from the synchronized retrofit(), and that class lock guards the one-time creation.
     */
    private static OkHttpClient client;
    private static Retrofit service;
    private static Retrofit otherService;

    public static ApiService getService() {
        // Each call creates a new interface proxy; only the Retrofit beneath it is cached.
        return retrofit(ConstantApi.NEW_URL_HOST, false).create(ApiService.class);
    }

    public static ApiServices setService() {
        return retrofit(ConstantApi.NEW_URL_HOST, false).create(ApiServices.class);
    }

    public static ApiServices setOtherService() {
        return retrofit(ConstantApi.NEW_BANNER_URL, true).create(ApiServices.class);
    }

    private static synchronized Retrofit retrofit(String host, boolean other) {
        // The property is read on every call, so setting it at run time redirects the next service
        // created.
        String baseUrl = System.getProperty(HOST_PROPERTY, host);
        Retrofit retrofit = other ? otherService : service;
        // Example: the first setService() finds service null and builds it on NEW_URL_HOST. A
        // later getService() with the same URL reuses that instance. Once the property names
        // another server, the mismatch causes one rebuild, which replaces the cached instance for
        // that flag.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            if (other) {
                otherService = retrofit;
            } else {
                service = retrofit;
            }
        }
        return retrofit;
    }

    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(ConstantNet.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(ConstantNet.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(ConstantNet.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // The empty default means no token header is sent before login.
                            // header() replaces any token header the request already had rather
                            // than adding a second one.
                            String token = (String) SharedPreferencesUtil.get("token", "");
                            if (!TextUtils.isEmpty(token)) {
                                builder.header("token", token);
                            }
                            // The stored key becomes the header name and tokenValue the header
                            // value. With no key stored, no header is added; a stored key with a
                            // missing value sends the header with an empty value.
                            String key = (String) SharedPreferencesUtil.get("tokenKey", "");
                            if (!TextUtils.isEmpty(key)) {
                                builder.header(key, (String) SharedPreferencesUtil.get("tokenValue", ""));
                            }
                            // Added to every request, whether or not a token or key is stored.
                            builder.header("app_version", VersionUtils.getVersionName());
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return client;
    }
}
