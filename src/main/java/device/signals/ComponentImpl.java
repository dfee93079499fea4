package device.signals;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ComponentImpl implements DeviceEnvironment {

    public Provider configProvider;
    public Provider storeProvider;
    public Provider valueSourceProvider;
    public Provider dataStoreProvider;
    public InstanceFactory contextFactory;

    @Override
    public ValueSource getPreferences() {
        return (ValueSource) valueSourceProvider.get();
    }

    @Override
    public ComponentRegistry2 getStorage() {
        return (ComponentRegistry2) dataStoreProvider.get();
    }

    @Override
    public Context getContext() {
        return (Context) storeProvider.get();
    }

}
