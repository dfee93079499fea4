/*
 * Builds a KmpPickupMethodsRepository on each get() call by pairing the shared
 * PickupMethodsRepository with AddressCopies.
 */
package com.torletor.platform.services.addresses.di;

import com.torletor.kmp.address.api.kmp.PickupMethodsRepository;
import com.torletor.platform.services.addresses.kmp.AddressCopies;
import com.torletor.platform.services.addresses.kmp.KmpPickupMethodsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.kmp.di.KmpAddressModule_ProvidePickupMethodsRepositoryFactory;

public final class AddressesServiceModule_ProvidePickupMethodsRepositoryFactory implements Factory {
  /**
   * Held as the concrete KMP factory type, so its result must be cast in get().
   */
  public final KmpAddressModule_ProvidePickupMethodsRepositoryFactory sharedProvider;

  public final Provider<AddressCopies> copiesProvider;

  public AddressesServiceModule_ProvidePickupMethodsRepositoryFactory(AddressesServiceModule instance,
      KmpAddressModule_ProvidePickupMethodsRepositoryFactory sharedProvider,
      Provider<AddressCopies> copiesProvider) {
    this.sharedProvider = sharedProvider;
    this.copiesProvider = copiesProvider;
  }

  @Override
  
  public final Object get() {
    // If that factory yields anything but a PickupMethodsRepository, this throws
    // ClassCastException before the copies provider is asked.
    PickupMethodsRepository sharedRepository = (PickupMethodsRepository) sharedProvider.get();
    
    AddressCopies copies = copiesProvider.get();
    
    return new KmpPickupMethodsRepository(sharedRepository, copies);
  }
}
