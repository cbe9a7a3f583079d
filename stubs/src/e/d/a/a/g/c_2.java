/*
 * Stand-in for the HTTP helper's request call (shrunk name e.d.a.a.g.c_2): a(callback) runs the
 * request on the kept client; the callback parses on the worker thread and gets its result, or
 * the failure, on the main thread.
 */
package e.d.a.a.g;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class c_2 {
    private final a request;

    public c_2(a request) {
        this.request = request;
    }

    public <T> void a(final e.d.a.a.e.a<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final int id = request.id;
        e.d.a.a.b.client().newCall(request.request).enqueue(new Callback() {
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
                    final T result = callback.d(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.c(result, id);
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
                        callback.b(call, failure, id);
                    }
                });
            }
        });
    }
}
