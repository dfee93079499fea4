/*
 * Builds an AnimatedSearchDataSourceImpl from a coroutine scope, the toggles repository and the
 * addresses service. All three are pulled from their providers inside get(), so each new data
 * source receives whatever those providers yield when it is built.
 */
package ru.talrolor.ui.catalog.di;

import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.catalog.integration.AnimatedSearchDataSourceImpl;

public final class GoodsCategoriesModule_ProvideAnimatedSearchDataSourceFactory implements Factory {
  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public GoodsCategoriesModule_ProvideAnimatedSearchDataSourceFactory(
      GoodsCategoriesModule instance, Provider<CoroutineScope> scopeProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<AddressesService> addressesServiceProvider) {
    this.scopeProvider = scopeProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    // The three values are fetched into locals in constructor-argument order before construction.
    // A provider that throws stops the build before any data source is created.
    CoroutineScope scope = scopeProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    return new AnimatedSearchDataSourceImpl(scope, togglesRepository, addressesService);
  }
}
