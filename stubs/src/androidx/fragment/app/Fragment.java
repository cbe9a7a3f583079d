/*
 * Stand-in for androidx's Fragment, under the shrunk member names the app calls: A is onCreate,
 * y onActivityCreated, H onStart, h() the activity, r() its resources, N() its context, S sets
 * the arguments. FragmentManager runs A, onCreateView, y and H in that order, and onDestroyView
 * when the activity is destroyed.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The arguments. */
    public Bundle g;
    /** Set by each lifecycle method that the base class runs. */
    public boolean E;
    /** The manager holding this fragment. */
    public FragmentManager s;
    /** The host activity's holder. */
    public d.k.a.i_2 t;
    /** The view onCreateView returned. */
    public View view;

    public void A(Bundle savedInstanceState) {
        E = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void y(Bundle savedInstanceState) {
        E = true;
    }

    public void H() {
        E = true;
    }

    public void onDestroyView() {
        E = true;
    }

    /** Puts the created view into its container. */
    protected void placeView(ViewGroup container) {
        if (container != null && view != null) {
            container.addView(view);
        }
    }

    public d.k.a.e_2 h() {
        return t == null ? null : ((d.k.a.e_2.a) t).this$0;
    }

    public Context N() {
        Context context = h();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public Resources r() {
        return N().getResources();
    }

    public void S(Bundle args) {
        g = args;
    }
}
