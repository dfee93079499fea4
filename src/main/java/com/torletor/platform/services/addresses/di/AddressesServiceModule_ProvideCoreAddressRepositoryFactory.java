/*
 * Builds a KmpCoreAddressRepository on each get() call by pairing the shared CoreAddressRepository
 * with AddressCopies.
 */
package com.torletor.platform.services.addresses.di;

import com.torletor.kmp.address.api.kmp.CoreAddressRepository;
import com.torletor.platform.services.addresses.kmp.AddressCopies;
import com.torletor.platform.services.addresses.kmp.KmpCoreAddressRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideCoreAddressRepositoryFactory;

public final class AddressesServiceModule_ProvideCoreAddressRepositoryFactory implements Factory {
  /**
   * Held as the concrete KMP factory type, whose get() result needs the cast in get().
   */
  public final KmpAddressModule_ProvideCoreAddressRepositoryFactory sharedProvider;

  public final Provider<AddressCopies> copiesProvider;

  public AddressesServiceModule_ProvideCoreAddressRepositoryFactory(AddressesServiceModule instance,
      KmpAddressModule_ProvideCoreAddressRepositoryFactory sharedProvider,
      Provider<AddressCopies> copiesProvider) {
    this.sharedProvider = sharedProvider;
    this.copiesProvider = copiesProvider;
  }

  @Override
  
  public final Object get() {
    // If that factory yields anything but a CoreAddressRepository, this throws ClassCastException
    // before the copies provider is asked.
    CoreAddressRepository sharedRepository = (CoreAddressRepository) sharedProvider.get();
    
    AddressCopies copies = copiesProvider.get();
    
    return new KmpCoreAddressRepository(sharedRepository, copies);
  }
}
