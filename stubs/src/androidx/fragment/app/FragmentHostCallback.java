/* Stand-in for androidx's FragmentHostCallback: what a fragment is attached to. */
package androidx.fragment.app;

public abstract class FragmentHostCallback {
}
