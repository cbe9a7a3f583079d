/*
 * Stand-in for the rating helper's dialog options (shrunk name f.a.a.e_2): a shows the neutral
 * button, b the negative one, c the title, d makes it cancelable; f_4, g, h, i, j are the title,
 * message, rate, later and no text resources, k to o the same texts when set.
 */
package f.a.a;

import com.alnora.alnora.R;

public class e_2 {
    public boolean a = true;
    public boolean b = true;
    public boolean c = true;
    public boolean d = false;
    public int f_4 = R.string.rate_dialog_title;
    public int g = R.string.rate_dialog_message;
    public int h = R.string.rate_dialog_ok;
    public int i = R.string.rate_dialog_cancel;
    public int j = R.string.rate_dialog_no;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
}
