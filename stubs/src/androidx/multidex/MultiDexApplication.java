/* Stand-in for androidx's MultiDexApplication, the multidex Application base class. */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
