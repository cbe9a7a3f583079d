/*
 * Stand-in for androidx's Fragment. FragmentManager runs onCreate, onCreateView,
 * onActivityCreated and onStart in that order, and onDestroyView when the activity is destroyed.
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
    public Bundle mArguments;
    /** Set by each lifecycle method that the base class runs. */
    public boolean mCalled;
    /** The manager holding this fragment. */
    public FragmentManager mFragmentManager;
    /** The host activity's holder. */
    public FragmentHostCallback mHost;
    /** The view onCreateView returned. */
    public View view;

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    /** Puts the created view into its container. */
    protected void placeView(ViewGroup container) {
        if (container != null && view != null) {
            container.addView(view);
        }
    }

    public FragmentActivity getActivity() {
        return mHost == null ? null : ((FragmentActivity.HostCallbacks) mHost).mActivity;
    }

    public Context requireContext() {
        Context context = getActivity();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }
}
