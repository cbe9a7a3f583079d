/* Stand-in for androidx's AppCompatActivity: a fragment activity; the theme gives the action bar. */
package androidx.appcompat.app;

public class AppCompatActivity extends d.k.a.e_2 {
}
