/* Stand-in for androidx's FragmentManager: adds a fragment and runs its lifecycle. */
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final FragmentActivity.HostCallbacks host;
    private final List<Fragment> added = new ArrayList<>();

    public FragmentManager(FragmentActivity activity) {
        host = new FragmentActivity.HostCallbacks(activity);
    }

    /** Runs the fragment through onCreate, onCreateView, onActivityCreated and onStart. */
    public void add(Fragment fragment, ViewGroup container) {
        added.add(fragment);
        fragment.mFragmentManager = this;
        fragment.mHost = host;
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(host.mActivity.getLayoutInflater(), container, null);
        fragment.placeView(container);
        fragment.onActivityCreated(null);
        fragment.onStart();
    }

    /** Runs onDestroyView of each added fragment, as the activity's onDestroy does. */
    public void destroyViews() {
        for (Fragment fragment : added) {
            fragment.onDestroyView();
            fragment.view = null;
        }
    }
}
