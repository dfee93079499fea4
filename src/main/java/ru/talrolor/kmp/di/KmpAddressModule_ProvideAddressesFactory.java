/*
 * Dagger factory that attaches the address storage to the app container's address module and
 * returns that module. get() resolves the container and the AddressStorage, wraps the storage in a
 * new AddressSources and installs it into the module's sources state flow, which must still be
 * empty. A second get() against the same container therefore throws instead of replacing the
 * sources, so this binding can succeed only once per container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.address.AddressSources;
import com.torletor.kmp.address.api.platform.AddressStorage;
import com.torletor.kmp.root.app.AppContainer;
import com.torletor.kmp.root.services.AppAddressModule;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class KmpAddressModule_ProvideAddressesFactory implements Factory {
    public final Provider<AppContainer> containerProvider;
    public final Provider<AddressStorage> storageProvider;

    public KmpAddressModule_ProvideAddressesFactory(Provider<AppContainer> containerProvider, Provider<AddressStorage> storageProvider) {
        this.containerProvider = containerProvider;
        this.storageProvider = storageProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.containerProvider.get();
        AddressStorage storage = this.storageProvider.get();
        // The module comes from the container, so the sources flow written below is shared state
        // on that container, not on this factory.
        AppAddressModule addressModule = container.getAddressModule();
        MutableStateFlow<AddressSources> sources = addressModule.sources;
        // Address sources may be attached only once
        if (sources.getValue() == null) {
            // compareAndSet covers the gap between the null check and the write. If another thread
            // installs sources in between, the swap fails and this call throws rather than
            // overwriting them.
            if (sources.compareAndSet(null, new AddressSources(storage))) {
                return addressModule;
            }
            throw new IllegalStateException("\u0410\u0434\u0440\u0435\u0441\u0430 \u0443\u0436\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u044b");
        }
        // Reached when sources were already present before this call, for example on a repeated
        // get() with the same container.
        throw new IllegalStateException("\u0410\u0434\u0440\u0435\u0441\u0430 \u0443\u0436\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u044b");
    }

  public static KmpAddressModule_ProvideAddressesFactory create(Provider<AppContainer> containerProvider, Provider<AddressStorage> storageProvider) {
    return new KmpAddressModule_ProvideAddressesFactory(containerProvider, storageProvider);
  }
}
