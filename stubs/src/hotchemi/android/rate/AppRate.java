/*
 * Stand-in for android-rate's AppRate: singleton is the shared instance, options the dialog
 * options, the three thresholds the days after install, the launch count and the days after a
 * "later"; isDebug shows the dialog whatever the rules say. The rules are kept in
 * android_rate_pref_file.
 */
package hotchemi.android.rate;

import android.content.Context;

import java.util.Date;

public class AppRate {
    public static volatile AppRate singleton;

    public final Context context;
    public final DialogOptions options = new DialogOptions();
    public int installDate = 10;
    public int launchTimes = 10;
    public int remindInterval = 1;
    public boolean isDebug;

    public AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the given number of days has passed since date (milliseconds). */
    public static boolean isOverDate(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }
}
