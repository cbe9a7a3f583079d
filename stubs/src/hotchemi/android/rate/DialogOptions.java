/*
 * Stand-in for android-rate's DialogOptions: which buttons and whether the title show, whether
 * the dialog is cancelable, and each text as a resource id and as a string that wins when set.
 */
package hotchemi.android.rate;

import com.alnora.alnora.R;

public class DialogOptions {
    public boolean showNeutralButton = true;
    public boolean showNegativeButton = true;
    public boolean showTitle = true;
    public boolean cancelable = false;
    public int titleResId = R.string.rate_dialog_title;
    public int messageResId = R.string.rate_dialog_message;
    public int textPositiveResId = R.string.rate_dialog_ok;
    public int textNeutralResId = R.string.rate_dialog_cancel;
    public int textNegativeResId = R.string.rate_dialog_no;
    public String titleText;
    public String messageText;
    public String positiveText;
    public String neutralText;
    public String negativeText;
}
