/* Stand-in for the rating helper's styles (shrunk name f.a.a.h_2). */
package f.a.a;

public final class h_2 {
    public static final int CustomLollipopDialogStyle = com.alnora.alnora.R.style.CustomLollipopDialogStyle;
}
