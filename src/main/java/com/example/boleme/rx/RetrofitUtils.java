/*
 * Builds Retrofit services for a base URL. Every service shares one static OkHttpClient whose
 * SETTING interceptor runs on each request. The interceptor first adds the token header when
 * Constant.token is present, and then may redirect the request to the host named by the system
 * property. Gson parses the bodies, and the RxJava2 adapter lets service methods return Flowable.
 */
package com.example.boleme.rx;

import android.text.TextUtils;

import com.example.boleme.constant.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services for one base URL.
 * <p>
 * When the system property {@value #API_PROPERTY} is set (e.g. http://127.0.0.1:8080), every
 * request, absolute @Url/@GET ones included, goes to that scheme, host and port and keeps its
 * path and query; without it the URLs in the code stand.
 */
public class RetrofitUtils {

    public static final String API_PROPERTY = "boleme.api";

    /**
     * Adds the signed-in token and applies the {@value #API_PROPERTY} setting; every client of the
     * app carries it.
     */
    public static final Interceptor SETTING = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // TextUtils.isEmpty covers both null and empty, so the header is sent only while a
            // token is held.
            if (!TextUtils.isEmpty(Constant.token)) {
                // the signed-in user's token rides along, for the calls whose bodies do not name the user
                request = request.newBuilder().header("token", Constant.token).build();
            }
            // The property is read on every request, so setting or clearing it takes effect on the
            // next call without rebuilding any client.
            String api = System.getProperty(API_PROPERTY);
            if (api == null || api.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(api);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    /**
     * One client serves every RetrofitUtils, so all calls share its connection pool and the
     * interceptor.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(SETTING).build();

    private final Retrofit mRetrofit;

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so the URL must end in a slash.
     */
    public RetrofitUtils(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call asks this instance's Retrofit for a new proxy of the service interface.
     */
    public <T> T createService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
