/*
 * Stand-in for the rating helper's shared instance (shrunk name f.a.a.a): g is the instance, a its
 * context, b the dialog options, c the days after install, d the launch count, e the days after a
 * "later", f shows the dialog whatever the rules say. The rules are kept in android_rate_pref_file.
 */
package f.a.a;

import android.content.Context;

import java.util.Date;

public class a {
    public static volatile a g;

    public final Context a;
    public final e_2 b = new e_2();
    public int c = 10;
    public int d = 10;
    public int e = 1;
    public boolean f;

    public a(Context context) {
        this.a = context.getApplicationContext();
    }

    /** Whether the given number of days has passed since date (milliseconds). */
    public static boolean a(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }
}
