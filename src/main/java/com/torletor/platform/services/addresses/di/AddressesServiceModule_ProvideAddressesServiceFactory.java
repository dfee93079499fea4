/*
 * Builds a KmpAddressesService on each get() call by pairing the shared AddressService with
 * AddressCopies, both fetched from their providers at that moment. The result is new each time,
 * with no caching here.
 */
package com.torletor.platform.services.addresses.di;

import com.torletor.kmp.address.api.kmp.AddressService;
import com.torletor.platform.services.addresses.kmp.AddressCopies;
import com.torletor.platform.services.addresses.kmp.KmpAddressesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideAddressServiceFactory;

public final class AddressesServiceModule_ProvideAddressesServiceFactory implements Factory {
  public final Provider<AddressService> sharedProvider;

  public final Provider<AddressCopies> copiesProvider;

  public AddressesServiceModule_ProvideAddressesServiceFactory(AddressesServiceModule instance,
      Provider<AddressService> sharedProvider,
      Provider<AddressCopies> copiesProvider) {
    this.sharedProvider = sharedProvider;
    this.copiesProvider = copiesProvider;
  }

  @Override
  
  public final Object get() {
    // The shared service is fetched first and goes in as the first constructor argument, with the
    // copies second.
    AddressService sharedService = sharedProvider.get();
    
    AddressCopies copies = copiesProvider.get();
    
    return new KmpAddressesService(sharedService, copies);
  }

  /**
   * Static shortcut for the constructor; only the two providers are kept.
   */
  public static AddressesServiceModule_ProvideAddressesServiceFactory create(AddressesServiceModule instance, Provider<AddressService> sharedProvider, Provider<AddressCopies> copiesProvider) {
    return new AddressesServiceModule_ProvideAddressesServiceFactory(instance, sharedProvider, copiesProvider);
  }
}
