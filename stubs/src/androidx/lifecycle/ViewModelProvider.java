/* Stand-in for androidx's ViewModelProvider: one model per owner and class. */
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    /**
     * Models live until the fragment is collected, while androidx clears the store when the owner
     * is destroyed for good.
     */
    private static final Map<Fragment, Map<Class<?>, Object>> STORES = new WeakHashMap<>();
    private final Map<Class<?>, Object> store;

    public ViewModelProvider(Fragment owner) {
        synchronized (STORES) {
            Map<Class<?>, Object> models = STORES.get(owner);
            if (models == null) {
                models = new HashMap<>();
                STORES.put(owner, models);
            }
            store = models;
        }
    }

    public <T> T get(Class<T> modelClass) {
        Object model = store.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
