/* Stand-in for androidx lifecycle's ViewModelProviders: of(fragment) gives the fragment's view model provider. */
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }
}
