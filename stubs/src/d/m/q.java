/* Stand-in for androidx lifecycle's Observer (shrunk name d.m.q): a(value) is onChanged. */
package d.m;

public interface q<T> {
    void a(T value);
}
