/* Stand-in for androidx's FragmentManager: adds a fragment and runs its lifecycle. */
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final d.k.a.e_2.a host;
    private final List<Fragment> added = new ArrayList<>();

    public FragmentManager(d.k.a.e_2 activity) {
        host = new d.k.a.e_2.a(activity);
    }

    /** Runs the fragment through onCreate, onCreateView, onActivityCreated and onStart. */
    public void add(Fragment fragment, ViewGroup container) {
        added.add(fragment);
        fragment.s = this;
        fragment.t = host;
        fragment.A(null);
        fragment.view = fragment.onCreateView(host.this$0.getLayoutInflater(), container, null);
        fragment.placeView(container);
        fragment.y(null);
        fragment.H();
    }

    /** Runs onDestroyView of each added fragment, as the activity's onDestroy does. */
    public void destroyViews() {
        for (Fragment fragment : added) {
            fragment.onDestroyView();
            fragment.view = null;
        }
    }
}
