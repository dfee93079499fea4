/*
 * Hands out a FullScreenReceiveMethodContextProviderImpl wrapped around the addresses service
 * taken from the supplied provider.
 */
package com.torletor.platform.inappstories.di;

import com.torletor.platform.inappstories.fullscreen.FullScreenReceiveMethodContextProviderImpl;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppStoriesModule_ProvideFullScreenReceiveMethodContextProviderFactory implements Factory<FullScreenReceiveMethodContextProviderImpl> {
  public final Provider<AddressesService> addressesServiceProvider;

  public InAppStoriesModule_ProvideFullScreenReceiveMethodContextProviderFactory(
      Provider<AddressesService> addressesServiceProvider) {
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public FullScreenReceiveMethodContextProviderImpl get() {
    // A new implementation is made on each get(), and the addresses service is fetched at that
    // moment rather than when the factory is built, so whatever the provider returns then is used.
    return new FullScreenReceiveMethodContextProviderImpl(addressesServiceProvider.get());
  }
}
