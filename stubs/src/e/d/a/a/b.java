/* Stand-in for the HTTP helper's entry class (shrunk name e.d.a.a.b): b(client) keeps the client. */
package e.d.a.a;

import okhttp3.OkHttpClient;

public class b {
    private static OkHttpClient client;

    public static synchronized void b(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
