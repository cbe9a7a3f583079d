/*
 * Stand-in for androidx's DialogFragment (shrunk name d.k.a.c_2): Z is the theme, d0 the dialog,
 * e0 whether it is dismissed; a0 makes the dialog, b0 shows the fragment as one, Z(..) dismisses.
 */
package d.k.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class c_2 extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public int Z;
    public Dialog d0;
    public boolean e0;

    public Dialog a0(Bundle savedInstanceState) {
        return new Dialog(N(), Z);
    }

    public void b0(FragmentManager manager, String tag) {
        e0 = false;
        manager.add(this, null);
    }

    @Override
    protected void placeView(ViewGroup container) {
        d0 = a0(null);
        if (view != null) {
            d0.setContentView(view);
        }
        d0.setOnCancelListener(this);
        d0.setOnDismissListener(this);
    }

    @Override
    public void H() {
        E = true;
        if (d0 != null) {
            e0 = false;
            d0.show();
        }
    }

    public void Z(boolean allowStateLoss, boolean fromOnDismiss) {
        if (e0) {
            return;
        }
        e0 = true;
        if (d0 != null) {
            d0.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Z(true, true);
    }
}
