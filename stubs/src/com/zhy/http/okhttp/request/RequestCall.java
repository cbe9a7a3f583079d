/*
 * Stand-in for okhttputils' RequestCall: execute(callback) runs the request on the kept client;
 * the callback parses on the worker thread and gets its result, or the failure, on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike okhttputils, whose RequestCall calls the callback's onBefore before the request and
 * onAfter after each result or error, this stub calls only parseNetworkResponse, onResponse and
 * onError.
 */
public class RequestCall {
    private final GetRequest request;

    public RequestCall(GetRequest request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final int id = request.id;
        OkHttpUtils.getOkHttpClient().newCall(request.request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException failure) {
                postError(call, failure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Request failed with code " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception failure) {
                    postError(call, failure);
                } finally {
                    response.close();
                }
            }

            private void postError(final Call call, final Exception failure) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, failure, id);
                    }
                });
            }
        });
    }
}
