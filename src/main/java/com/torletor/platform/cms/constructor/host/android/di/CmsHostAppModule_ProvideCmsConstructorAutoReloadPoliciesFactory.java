/*
 * Turns changes in user context into a hot stream of automatic CMS reload policies. get() resolves
 * the app scope plus the addresses service, auth status source and selected address source, feeds
 * the last three to userContextChanges, maps the resulting flow through
 * cmsConstructorAutoReloadPolicies and shares it in the app scope. Each get() starts a new sharing
 * coroutine, so how often it is called decides how many upstream collections run.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.host.CmsConstructorAutoReloadPoliciesKt;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.usercontext.UserContextChangeKt;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory implements Factory {
  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  /**
   * The first two parameters are raw Providers stored into typed fields without a check, so a
   * mismatched provider only fails when get() casts its result; the last two accept only the named
   * generated factories.
   */
  public CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory(
      Provider appScopeProvider, Provider addressesServiceProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      KmpAddressModule_ProvideSelectedAddressDataSourceFactory selectedAddressDataSourceProvider) {
    this.appScopeProvider = appScopeProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
  }

  @Override
  public final Object get() {
    CoroutineScope appScope = appScopeProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    SelectedAddressDataSource selectedAddressDataSource = selectedAddressDataSourceProvider.get();
    Flow userContextChanges = UserContextChangeKt.userContextChanges(addressesService, authStatusDataSource, selectedAddressDataSource);
    // Eagerly begins collecting at once in appScope, before any subscriber exists, and replay 0
    // means a late subscriber receives only policies emitted after it joins, none from earlier.
    return FlowKt.shareIn(CmsConstructorAutoReloadPoliciesKt.cmsConstructorAutoReloadPolicies(userContextChanges),
        appScope, SharingStarted.Companion.getEagerly(), 0);
  }
}
