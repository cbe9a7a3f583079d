/* Stand-in for androidx's MutableLiveData: d(owner, observer) is observe. */
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import d.m.q;

public class MutableLiveData<T> {
    private final List<q<T>> observers = new ArrayList<>();
    private T value;

    public void d(Fragment owner, q<T> observer) {
        observers.add(observer);
        if (value != null) {
            observer.a(value);
        }
    }

    public void setValue(T value) {
        this.value = value;
        for (q<T> observer : observers) {
            observer.a(value);
        }
    }
}
