/*
 * Builds a KmpReceiveMethodRepository on each get() call around the shared
 * ReceiveMethodRepository, without AddressCopies.
 */
package com.torletor.platform.services.addresses.di;

import com.torletor.kmp.address.api.kmp.ReceiveMethodRepository;
import com.torletor.platform.services.addresses.kmp.KmpReceiveMethodRepository;

import dagger.internal.Factory;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideReceiveMethodRepositoryFactory;

public final class AddressesServiceModule_ProvideReceiveMethodRepositoryFactory implements Factory {
  public final KmpAddressModule_ProvideReceiveMethodRepositoryFactory sharedProvider;

  public AddressesServiceModule_ProvideReceiveMethodRepositoryFactory(AddressesServiceModule instance,
      KmpAddressModule_ProvideReceiveMethodRepositoryFactory sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  @Override
  
  public final Object get() {
    // The cast throws ClassCastException if the KMP factory yields another type.
    ReceiveMethodRepository sharedRepository = (ReceiveMethodRepository) sharedProvider.get();
    
    return new KmpReceiveMethodRepository(sharedRepository);
  }
}
