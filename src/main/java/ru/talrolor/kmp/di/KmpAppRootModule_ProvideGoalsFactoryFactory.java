/*
 * Dagger factory that returns the goals factory from the features of the app container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideGoalsFactoryFactory implements Factory {
    public final Provider<AppContainer> containerProvider;

    public KmpAppRootModule_ProvideGoalsFactoryFactory(DelegateFactory<AppContainer> provider) {
        this.containerProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.containerProvider.get();
        // The container is fetched through its provider on each call instead of being cached in
        // this factory.
        return container.getFeatures().getGoalsFactory();
    }
}
