/*
 * Dagger factory that returns the add-pet entry from the features of the app container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideAddPetFactory implements Factory {
    public final Provider<AppContainer> containerProvider;

    public KmpAppRootModule_ProvideAddPetFactory(DelegateFactory<AppContainer> provider) {
        this.containerProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The container is fetched again on every call through the DelegateFactory. This lets the
        // binding sit in a dependency cycle.
        return this.containerProvider.get().getFeatures().getAddPet();
    }
}
