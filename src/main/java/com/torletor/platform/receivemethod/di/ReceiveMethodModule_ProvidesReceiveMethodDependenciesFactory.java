package com.torletor.platform.receivemethod.di;

import android.content.Context;
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.location.LocationService;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.PickupMyselfSwitchRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.startpage.StartPageRepository;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  public final Provider<UserPropertyAnalytics> userPropertyAnalyticsProvider;

  public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  public final Provider<Router> routerProvider;

  public final Provider<LocationService> locationServiceProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider;

  public final Provider<PickupMethodsRepository> pickupMethodsRepositoryProvider;

  public final Provider<StoresLegendDataSource> storesLegendDataSourceProvider;

  public final Provider<SelectOnMapDataSource> selectOnMapDataSourceProvider;

  public final Provider<SuggestionsDataSource> suggestionsDataSourceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;

  public final Provider<SelectedAddressesDataSource> selectedAddressesDataSourceProvider;

  public final Provider<ApplyReceiveMethodDataSource> applyReceiveMethodDataSourceProvider;

  public final Provider<BrandConfigProvider> brandConfigProviderProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<UserDoorbellSettings> userDoorbellSettingsProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<CartLookupRepository> cartLookupRepositoryProvider;

  public final Provider<NotificationBasketRepository> notificationBasketRepositoryProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<StartPageRepository> startPageRepositoryProvider;

  public final Provider<PickupMyselfSwitchRepository> pickupMyselfSwitchRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public ReceiveMethodModule_ProvidesReceiveMethodDependenciesFactory(ReceiveMethodModule module,
      Provider contextProvider,
      Provider dispatchersProvider,
      Provider loggerProvider,
      Provider savedAddressDataSourceProvider,
      Provider selectedAddressDataSourceProvider,
      Provider userPropertyAnalyticsProvider,
      Provider receiveMethodAnalyticsProvider,
      Provider routerProvider,
      Provider locationServiceProvider,
      Provider locationRepositoryProvider,
      Provider authStatusDataSourceProvider,
      Provider receiveMethodRepositoryProvider,
      Provider pickupMethodsRepositoryProvider,
      Provider storesLegendDataSourceProvider,
      Provider selectOnMapDataSourceProvider,
      Provider suggestionsDataSourceProvider,
      Provider togglesRepositoryProvider,
      Provider userStatusDeleteRepositoryProvider,
      Provider netClientConfigProvider,
      Provider sessionInvalidationRequesterProvider,
      Provider selectedAddressesDataSourceProvider,
      Provider applyReceiveMethodDataSourceProvider,
      Provider applicationTypeProvider,
      Provider brandConfigProviderProvider,
      Provider cartCacheProvider,
      Provider cachedUserRepositoryProvider,
      Provider userDoorbellSettingsProvider,
      Provider stampsRepositoryProvider,
      Provider cartLookupRepositoryProvider,
      Provider notificationBasketRepositoryProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider startPageRepositoryProvider,
      Provider pickupMyselfSwitchRepositoryProvider,
      Provider addressesServiceProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.userPropertyAnalyticsProvider = userPropertyAnalyticsProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.receiveMethodRepositoryProvider = receiveMethodRepositoryProvider;
    this.pickupMethodsRepositoryProvider = pickupMethodsRepositoryProvider;
    this.storesLegendDataSourceProvider = storesLegendDataSourceProvider;
    this.selectOnMapDataSourceProvider = selectOnMapDataSourceProvider;
    this.suggestionsDataSourceProvider = suggestionsDataSourceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.userStatusDeleteRepositoryProvider = userStatusDeleteRepositoryProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
    this.selectedAddressesDataSourceProvider = selectedAddressesDataSourceProvider;
    this.applyReceiveMethodDataSourceProvider = applyReceiveMethodDataSourceProvider;
    this.brandConfigProviderProvider = brandConfigProviderProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.userDoorbellSettingsProvider = userDoorbellSettingsProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
    this.notificationBasketRepositoryProvider = notificationBasketRepositoryProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.startPageRepositoryProvider = startPageRepositoryProvider;
    this.pickupMyselfSwitchRepositoryProvider = pickupMyselfSwitchRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    return new ReceiveMethodDependenciesImpl(
        contextProvider.get(),
        dispatchersProvider.get(),
        loggerProvider.get(),
        routerProvider.get(),
        savedAddressDataSourceProvider.get(),
        selectedAddressesDataSourceProvider.get(),
        selectedAddressDataSourceProvider.get(),
        userPropertyAnalyticsProvider.get(),
        receiveMethodAnalyticsProvider.get(),
        locationServiceProvider.get(),
        locationRepositoryProvider.get(),
        authStatusDataSourceProvider.get(),
        receiveMethodRepositoryProvider.get(),
        pickupMethodsRepositoryProvider.get(),
        storesLegendDataSourceProvider.get(),
        addressesServiceProvider.get(),
        togglesRepositoryProvider.get(),
        selectOnMapDataSourceProvider.get(),
        suggestionsDataSourceProvider.get(),
        userStatusDeleteRepositoryProvider.get(),
        netClientConfigProvider.get(),
        sessionInvalidationRequesterProvider.get(),
        applyReceiveMethodDataSourceProvider.get(),
        brandConfigProviderProvider.get(),
        cartCacheProvider.get(),
        cachedUserRepositoryProvider.get(),
        userDoorbellSettingsProvider.get(),
        stampsRepositoryProvider.get(),
        cartLookupRepositoryProvider.get(),
        notificationBasketRepositoryProvider.get(),
        actionPreviewUTMRepositoryProvider.get(),
        globalSnackbarNotificatorProvider.get(),
        startPageRepositoryProvider.get(),
        pickupMyselfSwitchRepositoryProvider.get());
  }
}
