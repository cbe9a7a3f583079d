/* Stand-in for the HTTP helper's request builder (shrunk name e.d.a.a.d.b): a is the url. */
package e.d.a.a.d;

import java.util.LinkedHashMap;
import java.util.Map;

public class b {
    public String a;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public b a(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
