package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.host.CmsConstructorAutoReloadPoliciesKt$cmsConstructorAutoReloadPolicies$$inlined$map$1;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.usercontext.UserContextChangeKt;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.FlowKt__ShareKt$launchSharing$1;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.flow.SafeFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingConfig;
import kotlinx.coroutines.flow.SharingStarted;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Builds a hot stream of automatic reload policies driven by user-context changes. Every get()
 * starts another collector in appScope and returns a new flow, so each call is a separate
 * subscription to the upstream.
 */
public final class CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory implements Factory {
  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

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
    // The upstream combines addresses, auth status and the selected address. It is wrapped in a
    // mapping flow before being shared.
    SafeFlow userContextChanges = UserContextChangeKt.userContextChanges(addressesService, authStatusDataSource, selectedAddressDataSource);
    // Inlined shareIn(appScope, SharingStarted.Eagerly, replay = 0)
    SharingConfig config = FlowKt__ShareKt.configureSharing$FlowKt__ShareKt(
        new CmsConstructorAutoReloadPoliciesKt$cmsConstructorAutoReloadPolicies$$inlined$map$1(userContextChanges), 0);
    // Replay is 0, so a subscriber sees only policies emitted after it subscribes. Beyond
    // config.extraBufferCapacity nothing is kept for slow or late collectors.
    SharedFlowImpl shared = SharedFlowKt.MutableSharedFlow(0, config.extraBufferCapacity, config.onBufferOverflow);
    CoroutineContext context = config.context;
    Flow upstream = config.upstream;
    // Eagerly starts collecting as soon as the job launches, even with no subscribers, so changes
    // before the first subscriber are dropped. NO_VALUE means the shared flow has no initial
    // value.
    FlowKt__ShareKt$launchSharing$1 sharing = new FlowKt__ShareKt$launchSharing$1(SharingStarted.Companion.Eagerly,
        upstream, shared, SharedFlowKt.NO_VALUE, null);
    // The sharing job lives as long as appScope, and cancelling that scope stops all emissions.
    // The returned flow holds the job together with the shared flow.
    StandaloneCoroutine job = BuildersKt.launch(appScope, context, CoroutineStart.DEFAULT, sharing);
    return new ReadonlySharedFlow<>(shared, job);
  }
}
