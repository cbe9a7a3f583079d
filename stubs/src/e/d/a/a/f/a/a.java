/* Stand-in for the HTTP helper's persistent cookie store (shrunk name e.d.a.a.f.a.a). */
package e.d.a.a.f.a;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    private final SharedPreferences cookiePrefs;

    public a(Context context) {
        cookiePrefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }
}
