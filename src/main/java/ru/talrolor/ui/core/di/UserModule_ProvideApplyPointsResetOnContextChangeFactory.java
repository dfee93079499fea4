/*
 * Wires up ApplyPointsResetOnContextChange, which receives an app-wide coroutine scope, a stream
 * of user-context changes and the apply-points data source. The change stream is not injected
 * directly. get() builds it by passing the addresses service, the auth status source and the
 * selected-address source to userContextChanges, then passes the result in as the middle argument.
 */
package ru.talrolor.ui.core.di;

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.usercontext.UserContextChangeKt;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.core.integration.ApplyPointsResetOnContextChange;

public final class UserModule_ProvideApplyPointsResetOnContextChangeFactory implements Factory {
  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  public final Provider<ApplyPointsDataSource> applyPointsDataSourceProvider;

  /**
   * Auth status and selected address come in as concrete generated factory types but are stored as
   * plain providers, so get() relies only on the Provider contract.
   */
  public UserModule_ProvideApplyPointsResetOnContextChangeFactory(
      Provider appScopeProvider, Provider addressesServiceProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      KmpAddressModule_ProvideSelectedAddressDataSourceFactory selectedAddressDataSourceProvider,
      Provider applyPointsDataSourceProvider) {
    this.appScopeProvider = appScopeProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.applyPointsDataSourceProvider = applyPointsDataSourceProvider;
  }

  @Override
  public final Object get() {
    // Every call resolves all five providers and calls userContextChanges again, so two get()
    // calls produce two separate change streams; this factory itself caches nothing. The argument
    // order here must match the ApplyPointsResetOnContextChange constructor.
    return new ApplyPointsResetOnContextChange(appScopeProvider.get(),
        UserContextChangeKt.userContextChanges(addressesServiceProvider.get(), authStatusDataSourceProvider.get(), selectedAddressDataSourceProvider.get()),
        applyPointsDataSourceProvider.get());
  }
}
