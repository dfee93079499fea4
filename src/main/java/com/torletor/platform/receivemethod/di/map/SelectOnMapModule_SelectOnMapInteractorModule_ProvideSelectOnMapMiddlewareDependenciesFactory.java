/*
 * Collects provided values into a new SelectOnMapMiddlewareDependencies object on each get(). The
 * constructor stores seventeen providers, and get() resolves every one of them in field order,
 * then passes sixteen to the bundle's constructor. The bundle holds both the whole
 * ReceiveMethodDependencies object and separately provided repositories, data sources, analytics
 * and the side-effect flow. Nothing is cached, so each call builds a new bundle.
 */
package com.torletor.platform.receivemethod.di.map;

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;
import com.torletor.platform.receivemethod.repository.AuthStatusRepository;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory implements Factory {
  /**
   * Provides the whole dependency object, passed into the bundle as is alongside the separately
   * provided services.
   */
  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  /**
   * Provides the mutable shared flow of SelectOnMapSideEffect values; the bundle receives that
   * flow object itself, so anything given the bundle can emit into the same instance other holders
   * collect from.
   */
  public final Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider;

  public final Provider<AuthStatusRepository> authStatusRepositoryProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  public final Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider;

  public final Provider<UserAddressRepository> userAddressRepositoryProvider;

  public final Provider<SuggestionsDataSource> suggestionsDataSourceProvider;

  /**
   * The field named storesTypesDataSourceProvider holds a StoresLegendDataSource provider; its
   * value becomes the bundle's eighth argument.
   */
  public final Provider<StoresLegendDataSource> storesTypesDataSourceProvider;

  public final Provider<SelectOnMapDataSource> selectOnMapDataSourceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * Provides the analytics passed to the bundle, even though the bundle also gets the whole
   * dependency object, which has its own getReceiveMethodAnalytics().
   */
  public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  public final Provider<UserPropertyAnalytics> userPropertyAnalyticsProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * Stores all seventeen providers; the module argument is not kept. Thirteen arrive as the
   * component's own getter provider types, while the dependency object, side-effect flow, auth
   * status repository and user address repository come as plain Provider.
   */
  public SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider receiveMethodDependenciesProvider,
      Provider sideEffectsFlowProvider,
      Provider authStatusRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetLocationRepositoryProvider locationRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetSavedAddressDataSourceProvider savedAddressDataSourceProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodRepositoryProvider receiveMethodRepositoryProvider,
      Provider userAddressRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetSuggestionsDataSourceProvider suggestionsDataSourceProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetStoresLegendDataSourceProvider storesTypesDataSourceProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetSelectOnMapDataSourceProvider selectOnMapDataSourceProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetTogglesRepositoryProvider togglesRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetUserStatusDeleteRepositoryProvider userStatusDeleteRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetNetClientConfigProvider netClientConfigProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodAnalyticsProvider receiveMethodAnalyticsProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetUserPropertyAnalyticsProvider userPropertyAnalyticsProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetSelectedAddressDataSourceProvider selectedAddressDataSourceProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetAddressesServiceProvider addressesServiceProvider) {
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.authStatusRepositoryProvider = authStatusRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    this.receiveMethodRepositoryProvider = receiveMethodRepositoryProvider;
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
    this.suggestionsDataSourceProvider = suggestionsDataSourceProvider;
    this.storesTypesDataSourceProvider = storesTypesDataSourceProvider;
    this.selectOnMapDataSourceProvider = selectOnMapDataSourceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.userStatusDeleteRepositoryProvider = userStatusDeleteRepositoryProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.userPropertyAnalyticsProvider = userPropertyAnalyticsProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved on each call, in declaration order, before the bundle is built; a
    // provider that throws stops the call before any bundle exists.
    ReceiveMethodDependencies receiveMethodDependencies = receiveMethodDependenciesProvider.get();
    MutableSharedFlow<SelectOnMapSideEffect> sideEffectsFlow = sideEffectsFlowProvider.get();
    AuthStatusRepository authStatusRepository = authStatusRepositoryProvider.get();
    LocationRepository locationRepository = locationRepositoryProvider.get();
    // The saved address and selected address sources come from their own providers here, not from
    // the getters on receiveMethodDependencies, although that object is passed in as well.
    SavedAddressDataSource savedAddressDataSource = savedAddressDataSourceProvider.get();
    ReceiveMethodRepository receiveMethodRepository = receiveMethodRepositoryProvider.get();
    UserAddressRepository userAddressRepository = userAddressRepositoryProvider.get();
    SuggestionsDataSource suggestionsDataSource = suggestionsDataSourceProvider.get();
    StoresLegendDataSource storesTypesDataSource = storesTypesDataSourceProvider.get();
    SelectOnMapDataSource selectOnMapDataSource = selectOnMapDataSourceProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    UserStatusDeleteRepository userStatusDeleteRepository = userStatusDeleteRepositoryProvider.get();
    // Obtained for the provider contract; not passed on to the dependencies object
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    ReceiveMethodAnalytics receiveMethodAnalytics = receiveMethodAnalyticsProvider.get();
    UserPropertyAnalytics userPropertyAnalytics = userPropertyAnalyticsProvider.get();
    SelectedAddressDataSource selectedAddressDataSource = selectedAddressDataSourceProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // Argument order follows the bundle's constructor, not the field order: after the user address
    // repository come the stores legend, select-on-map and suggestions sources, then toggles, the
    // user status delete repository, the addresses service, both analytics and the selected
    // address source. Keep this sequence when adding a parameter, since position decides which
    // value lands where.
    return new SelectOnMapMiddlewareDependencies(
        receiveMethodDependencies, sideEffectsFlow, authStatusRepository, locationRepository, savedAddressDataSource,
        receiveMethodRepository, userAddressRepository, storesTypesDataSource, selectOnMapDataSource,
        suggestionsDataSource, togglesRepository, userStatusDeleteRepository, addressesService, receiveMethodAnalytics,
        userPropertyAnalytics, selectedAddressDataSource);
  }
}
