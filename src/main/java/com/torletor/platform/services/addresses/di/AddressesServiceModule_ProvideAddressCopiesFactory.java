/*
 * Builds AddressCopies from three repositories: UTM action-preview data, the start page and
 * feature toggles. Each is fetched from its provider on every get() call. The AddressCopies type
 * is the one that the address service, core address and pickup method factories in this package
 * wrap alongside their shared services. The static create method takes the same arguments as the
 * constructor.
 */
package com.torletor.platform.services.addresses.di;

import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.services.addresses.kmp.AddressCopies;
import com.torletor.platform.startpage.StartPageRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressesServiceModule_ProvideAddressCopiesFactory implements Factory {
  public final Provider<ActionPreviewUTMRepository> utmProvider;

  public final Provider<StartPageRepository> startPageProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public AddressesServiceModule_ProvideAddressCopiesFactory(
      AddressesServiceModule instance,
      Provider<ActionPreviewUTMRepository> utmProvider,
      Provider<StartPageRepository> startPageProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.utmProvider = utmProvider;
    this.startPageProvider = startPageProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  
  public final Object get() {
    // The three repositories are fetched in constructor-argument order; a throwing provider stops
    // the build before AddressCopies exists.
    ActionPreviewUTMRepository utmRepository = utmProvider.get();
    
    StartPageRepository startPageRepository = startPageProvider.get();
    
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    
    return new AddressCopies(utmRepository, startPageRepository, togglesRepository);
  }

  /**
   * Shorthand for the constructor with the same argument order.
   */
  public static AddressesServiceModule_ProvideAddressCopiesFactory create(AddressesServiceModule instance, Provider<ActionPreviewUTMRepository> utmProvider, Provider<StartPageRepository> startPageProvider, Provider<TogglesRepository> togglesRepositoryProvider) {
    return new AddressesServiceModule_ProvideAddressCopiesFactory(instance, utmProvider, startPageProvider, togglesRepositoryProvider);
  }
}
