/*
 * Works like ApiClient but targets a different base URL. Each call gets a fresh OkHttp client with
 * 90-second timeouts, an optional Authorization header and Gson conversion. The static OkHttp and
 * Retrofit builders are shared by all calls to this class.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitapi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClients
{
    /**
     * Relative endpoint paths in a service interface are appended after the trailing slash of this
     * URL.
     */
    public static final String API_BASE_URL = "http://203.0.113.20:801/api/";
    private static OkHttpClient.Builder httpClient =
            new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS);

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create());

    public static <S> S createService(Class<S> serviceClass)
    {
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, final String authToken)
    {
        // The copy keeps the token interceptor off the shared builder, so earlier tokens do not
        // leak into later services.
        OkHttpClient.Builder clientBuilder = httpClient.build().newBuilder();
        if (authToken != null)
        {
            // header() replaces any Authorization value already on the request rather than adding
            // a second one.
            clientBuilder.interceptors().add(new Interceptor()
            {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException
                {
                    Request original = chain.request();

                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Authorization", authToken)
                            .method(original.method(), original.body());

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
        }

        OkHttpClient client = clientBuilder.build();
        // The shared Retrofit builder keeps this client until the next createService call sets
        // another.
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);
    }

}
