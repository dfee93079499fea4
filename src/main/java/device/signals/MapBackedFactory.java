package device.signals;

import dagger.internal.Factory;
import dagger.internal.MapFactory;

import java.util.Map;

public final class MapBackedFactory implements Factory {
    public final MapFactory mapFactory;

    public MapBackedFactory(MapFactory mapFactory) {
        this.mapFactory = mapFactory;
    }

    @Override
    public final Object get() {
        // Builds a new registry on every get() from the map the factory provides.
        return new ComponentRegistry2((Map) this.mapFactory.get());
    }
}
