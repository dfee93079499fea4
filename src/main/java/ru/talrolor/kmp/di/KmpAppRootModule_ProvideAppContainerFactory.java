/*
 * Dagger factory that exposes the AppContainer held by the root holder. Each get() resolves the
 * holder and returns its container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.talrolor.kmp.KmpAppRootHolder;

public final class KmpAppRootModule_ProvideAppContainerFactory implements Factory {
    public final Provider<KmpAppRootHolder> holderProvider;

    public KmpAppRootModule_ProvideAppContainerFactory(DelegateFactory<KmpAppRootHolder> provider) {
        this.holderProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.holderProvider.get().getContainer();
        // A null container throws a NullPointerException here. Every container-based binding in
        // this module depends on that.
        Preconditions.checkNotNullFromProvides(container);
        return container;
    }
}
