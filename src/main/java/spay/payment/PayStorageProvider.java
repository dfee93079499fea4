/*
 * Supplies the config holder kept by the storage component. Each call reads it from that
 * component's config provider and rejects a null result with a component precondition error.
 */
package spay.payment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayStorageProvider implements Provider<ConfigHolder> {

    public final StorageComponent component;

    public PayStorageProvider(StorageComponent storageComponent) {
        this.component = storageComponent;
    }

    @Override
    public final ConfigHolder get() {
        ConfigHolder configHolder = (ConfigHolder) this.component.configProvider.get();
        Preconditions.checkNotNullFromComponent(configHolder);
        return configHolder;
    }

}
