/*
 * Stand-in for androidx's FragmentActivity. mStartedActivityFromFragment is set while a fragment
 * starts an activity; HostCallbacks is its fragment host, whose mActivity is the activity.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public boolean mStartedActivityFromFragment;
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) {
            fragmentManager.destroyViews();
        }
        super.onDestroy();
    }

    public static class HostCallbacks extends FragmentHostCallback {
        public final FragmentActivity mActivity;

        public HostCallbacks(FragmentActivity activity) {
            mActivity = activity;
        }
    }
}
