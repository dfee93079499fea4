/*
 * Wraps an Android Context and, in its constructor, builds a small Dagger graph whose result, a
 * DelegatingValue, is bound for DeviceEnvironment in a ComponentRegistry2. Every provider in the
 * graph starts from an InstanceFactory for this context and is wrapped in DoubleCheck, so each
 * object is built at most once. reset looks the DeviceEnvironment binding up; getValue resolves
 * it, tracking in-progress classes in the registry's ResolutionState to detect dependency cycles.
 */
package device.signals;

import android.content.Context;
import android.content.ContextWrapper;

import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Providers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class InjectingContext extends ContextWrapper implements ValueSource {
    public final ComponentRegistry2 registry;

    public InjectingContext(Context context) {
        super(context);

        // The outer DoubleCheck is read just below, so the whole graph is built while the
        // constructor runs.
        DoubleCheck doubleCheck = (DoubleCheck) DoubleCheck.provider(Providers.asDaggerProvider(new Provider() {
            @Override
            public final Object get() {
                ComponentImpl componentImpl = new ComponentImpl();

                InstanceFactory instanceFactory = InstanceFactory.create(InjectingContext.this);
                componentImpl.contextFactory = instanceFactory;

                // storeProvider and valueSourceProvider both wrap the same context factory, so
                // each yields this InjectingContext.
                componentImpl.storeProvider = DoubleCheck.provider(Providers.asDaggerProvider(componentImpl.contextFactory));

                componentImpl.valueSourceProvider = DoubleCheck.provider(Providers.asDaggerProvider(componentImpl.contextFactory));

                // ServiceFactory receives both providers, and its product is shared through a
                // DoubleCheck.
                componentImpl.serviceProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ServiceFactory(componentImpl.storeProvider, componentImpl.valueSourceProvider)));

                LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
                // The map has one entry, keyed by Object.class, and feeds the MapBackedFactory
                // behind the data-store provider.
                map.put(Object.class, Providers.asDaggerProvider(componentImpl.serviceProvider));
                MapFactory factory = new MapFactory(map);
                MapBackedFactory mapBackedFactory = new MapBackedFactory(factory);
                dagger.internal.Provider delegate = DoubleCheck.provider(Providers.asDaggerProvider(mapBackedFactory));
                componentImpl.dataStoreProvider = delegate;

                return new DelegatingValue(componentImpl);
            }
        }));

        DelegatingValue delegatingValue = (DelegatingValue) doubleCheck.get();

        ComponentRegistry2 registry = delegatingValue.delegate.getStorage();

        Map singletonMap = Collections.singletonMap(DeviceEnvironment.class, delegatingValue);

        // putAll replaces any binding already stored for DeviceEnvironment with this
        // DelegatingValue.
        registry.bindings.putAll(singletonMap);
        this.registry = registry;
    }

    @Override
    public final void reset() {
        this.registry.lookup(DeviceEnvironment.class);
    }

    @Override
    public final Object getValue() {
        ComponentRegistry2 registry1 = this.registry;
        ResolutionState current = registry1.current;

        if (current == null) {
            // With no resolution in progress, the registry resolves DeviceEnvironment itself.
            return registry1.resolve(DeviceEnvironment.class);
        }

        // A request for a class that is still being resolved is a dependency cycle.
        Set inProgress = current.inProgress;
        if (!inProgress.add(DeviceEnvironment.class)) {
            // The class that closed the cycle is recorded so the exception can report it.
            current.lastRequested = DeviceEnvironment.class;
            throw new CircularDependencyException(current);
        }


        // Otherwise the class stays marked as in progress while its binding is looked up and read.
        ValueHolder valueHolder = registry1.lookup(DeviceEnvironment.class);
        Object s = valueHolder.getValue();


        // The state is read from the registry again after the lookup, and the class is unmarked
        // before the value is returned.
        ResolutionState cached = registry1.current;
        cached.inProgress.remove(DeviceEnvironment.class);
        return s;
    }
}
