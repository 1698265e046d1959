/*
 * Wraps OkHttp calls to the server. run and runPost send a GET or a JSON POST synchronously on the
 * calling thread and turn the reply into a string by one rule: the body for status 200, "[500]"
 * for 500, and null for anything else. Network failures come out as exceptions. getResp instead
 * sends an asynchronous GET to the notification endpoint and discards the outcome.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FetchDataFromServer {

    /**
     * This is the base client. run and runPost derive a per-call client from it with newBuilder,
     * and that client shares its connection pool and dispatcher.
     */
    private OkHttpClient client = new OkHttpClient();

    public String run(String url) throws Exception {

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = null;

        OkHttpClient client2 = client.newBuilder().readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(1, TimeUnit.MINUTES).build();
        // execute blocks until a response arrives or a timeout expires, so callers must be off the
        // main thread, where Android throws NetworkOnMainThreadException. An IOException from
        // execute propagates to the caller.
        response = client2.newCall(request).execute();

        String message = response.message();
        int val = response.code();

        Log.d("Server_Response", message);

        System.out.println("Response completed: " + response);
        String rsp =null;
        // Only exactly 200 returns a body: 201 or 204 return null just like 404, while 500 returns
        // the literal "[500]" so callers can tell it apart.
        if (val == 200) {
            rsp = response.body().string();
        } else if(val == 500) {
            rsp = String.valueOf("[" + val+ "]");
        } else {
            rsp = null;
        }
        response.close();
        return rsp;
    }

    public String runPost(String url, JSONObject object) throws Exception {
        // A null object throws NullPointerException at toString before any request is built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Response response = null;

        OkHttpClient client2 = client.newBuilder().readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(1, TimeUnit.MINUTES).build();
        response = client2.newCall(request).execute();

        String message = response.message();
        int val = response.code();

        Log.d("Server_Response", message);

        System.out.println("Response completed: " + response);
        String rsp =null;
        if (val == 200) {
            rsp = response.body().string();
        } else if(val == 500) {
            rsp = String.valueOf("[" + val+ "]");
        } else {
            rsp = null;
        }
        response.close();
        return rsp;
    }

    public static void getResp(final Activity a, String url) {

        String baseUrl = AppConstants.noti;
        // The argument is appended raw as the query value, so "42" gives noti +
        // "HrSendMessage?UserNotificationId=42". It is not URL-encoded.
        url = baseUrl + "HrSendMessage?UserNotificationId=" + url;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once and the callback runs on OkHttp's threads. Failures are ignored,
        // and a response, successful or not, is only closed.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {

            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                }
                response.close();
            }
        });
    }


}
