/*
 * Stand-in for the shrunk class that the build merged ViewModelProviders into: Y(fragment) gives
 * the fragment's view model provider.
 */
package android.support.v4.media.session;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public class MediaSessionCompat {
    public static ViewModelProvider Y(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }
}
