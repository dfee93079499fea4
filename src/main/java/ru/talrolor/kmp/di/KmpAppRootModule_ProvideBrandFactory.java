/*
 * Dagger factory that returns the brand from the core part of the app container.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;
import dagger.internal.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

public final class KmpAppRootModule_ProvideBrandFactory implements Factory {
    public final Provider<AppContainer> containerProvider;

    /**
     * The raw Provider must supply an AppContainer. Any other type fails at get() with a
     * ClassCastException.
     */
    public KmpAppRootModule_ProvideBrandFactory(Provider provider) {
        this.containerProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.containerProvider.get();
        return container.getCore().getBrand();
    }

  public static KmpAppRootModule_ProvideBrandFactory create(Provider provider) {
    return new KmpAppRootModule_ProvideBrandFactory(provider);
  }
}
