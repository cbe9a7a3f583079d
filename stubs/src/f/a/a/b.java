/* Stand-in for the rating helper's rate button (shrunk name f.a.a.b): opens the store page, never asks again. */
package f.a.a;

import android.content.Context;
import android.content.DialogInterface;

import app.music.core.AppUtils;

public class b implements DialogInterface.OnClickListener {
    private final Context context;
    private final DialogInterface.OnClickListener listener;

    public b(e_2 options, Context context, DialogInterface.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(context, context.getPackageName());
        // From here on the rate button does what the no button does.
        new d_2(context, listener).onClick(dialog, which);
    }
}
