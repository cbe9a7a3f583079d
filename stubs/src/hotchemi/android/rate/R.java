/* Stand-in for the rating helper's resource ids: its dialog style is the app's. */
package hotchemi.android.rate;

public final class R {
    public static final class style {
        public static final int CustomLollipopDialogStyle = com.alnora.alnora.R.style.CustomLollipopDialogStyle;
    }
}
