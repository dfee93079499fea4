/*
 * Dagger factory that builds a FaqFeatureProvider around the app container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideFaqFeatureFactory implements Factory {
    public final Provider<AppContainer> containerProvider;

    public KmpAppRootModule_ProvideFaqFeatureFactory(DelegateFactory<AppContainer> provider) {
        this.containerProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.containerProvider.get();
        // A new FaqFeatureProvider is created on every get(), each wrapping the container resolved
        // at that call.
        return new FaqFeatureProvider(container);
    }
}
