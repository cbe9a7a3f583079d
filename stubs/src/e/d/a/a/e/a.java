/*
 * Stand-in for the HTTP helper's callback (shrunk name e.d.a.a.e.a): d parses the response on the
 * worker thread, c gets the result and b the failure on the main thread.
 */
package e.d.a.a.e;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a<T> {
    public abstract T d(Response response, int id) throws Exception;

    public abstract void c(T response, int id);

    public abstract void b(Call call, Exception e, int id);
}
