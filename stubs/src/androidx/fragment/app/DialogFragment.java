/*
 * Stand-in for androidx's DialogFragment: onCreateDialog makes the dialog that shows the
 * fragment's view, show adds the fragment, dismiss closes the dialog.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public int mTheme;
    public Dialog mDialog;
    public boolean mDismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), mTheme);
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        // The tag is dropped and the fragment is added at once, while androidx commits a tagged
        // transaction.
        manager.add(this, null);
    }

    @Override
    protected void placeView(ViewGroup container) {
        mDialog = onCreateDialog(null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        mCalled = true;
        if (mDialog != null) {
            mDismissed = false;
            mDialog.show();
        }
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Only closes the dialog, while androidx also removes the fragment.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal(true, true);
    }
}
