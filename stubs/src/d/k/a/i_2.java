/* Stand-in for androidx's fragment host (shrunk name d.k.a.i_2): what a fragment is attached to. */
package d.k.a;

public abstract class i_2 {
}
