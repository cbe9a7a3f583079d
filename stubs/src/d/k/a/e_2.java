/*
 * Stand-in for androidx's FragmentActivity (shrunk name d.k.a.e_2). Field l is set while a
 * fragment starts an activity; a is its fragment host, whose this$0 is the activity.
 */
package d.k.a;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class e_2 extends Activity {
    public boolean l;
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

    public static class a extends i_2 {
        public final e_2 this$0;

        public a(e_2 activity) {
            this$0 = activity;
        }
    }
}
