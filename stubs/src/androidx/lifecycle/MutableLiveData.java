/* Stand-in for androidx's MutableLiveData: observe adds an observer, setValue tells each one. */
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
    private final List<Observer<T>> observers = new ArrayList<>();
    private T value;

    /**
     * The owner's lifecycle is ignored, while androidx delivers only while the owner is started.
     */
    public void observe(Fragment owner, Observer<T> observer) {
        observers.add(observer);
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void setValue(T value) {
        this.value = value;
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }
}
