/* Stand-in for android-rate's rate button: opens the store page, never asks again. */
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

import app.music.core.AppUtils;

public class PositiveButtonListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final DialogInterface.OnClickListener listener;

    public PositiveButtonListener(DialogOptions options, Context context, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(context, context.getPackageName());
        // From here on the rate button does what the no button does.
        new NegativeButtonListener(context, listener).onClick(dialog, which);
    }
}
