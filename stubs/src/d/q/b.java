/* Stand-in for the multidex Application base class (shrunk name d.q.b). */
package d.q;

import android.app.Application;

public class b extends Application {
}
