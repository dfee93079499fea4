/*
 * Dagger factory that exposes the network stack held by the root holder. Each get() resolves the
 * holder and returns its network.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.network.AppNetworkStack;
import dagger.internal.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.talrolor.kmp.KmpAppRootHolder;

public final class KmpAppRootModule_ProvideAppNetworkFactory implements Factory {
    public final Provider<KmpAppRootHolder> holderProvider;

    /**
     * The raw Provider is stored in a field typed for KmpAppRootHolder. A provider of any other
     * type fails only at get(), with a ClassCastException.
     */
    public KmpAppRootModule_ProvideAppNetworkFactory(Provider provider) {
        this.holderProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppNetworkStack network = this.holderProvider.get().getNetwork();
        // A null network stack throws a NullPointerException from Dagger's check.
        Preconditions.checkNotNullFromProvides(network);
        return network;
    }

  public static KmpAppRootModule_ProvideAppNetworkFactory create(Provider provider) {
    return new KmpAppRootModule_ProvideAppNetworkFactory(provider);
  }
}
