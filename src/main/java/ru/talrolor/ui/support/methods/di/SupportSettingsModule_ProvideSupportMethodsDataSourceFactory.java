/*
 * Creates a new SupportMethodsDataSourceImpl on each get() by fetching an addresses service, a
 * support messages repository and a toggles repository from their providers, in that order. The
 * constructor takes typed providers, so a wrong dependency type is caught when the code is
 * compiled rather than when get() runs.
 */
package ru.talrolor.ui.support.methods.di;

import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.SupportMessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.support.methods.integration.SupportMethodsDataSourceImpl;

public final class SupportSettingsModule_ProvideSupportMethodsDataSourceFactory implements Factory {
  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<SupportMessagesRepository> supportMessagesRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public SupportSettingsModule_ProvideSupportMethodsDataSourceFactory(
      Provider<AddressesService> addressesServiceProvider,
      Provider<SupportMessagesRepository> supportMessagesRepositoryProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.addressesServiceProvider = addressesServiceProvider;
    this.supportMessagesRepositoryProvider = supportMessagesRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public Object get() {
    // Every call asks each provider again. Whether the same instances come back depends on how
    // those providers are scoped, not on this factory.
    AddressesService addressesService = addressesServiceProvider.get();
    SupportMessagesRepository supportMessagesRepository = supportMessagesRepositoryProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // The arguments are passed in the same order they were fetched.
    return new SupportMethodsDataSourceImpl(addressesService, supportMessagesRepository, togglesRepository);
  }
}
