/* Stand-in for the HTTP helper's GET builder (shrunk name e.d.a.a.d.a): b() builds the call. */
package e.d.a.a.d;

import e.d.a.a.g.c_2;

public class a extends b {
    public c_2 b() {
        return new c_2(new e.d.a.a.g.a(a, null, null, headers, 0));
    }
}
