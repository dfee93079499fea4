/*
 * Builds a new my-addresses view model on each get() call. It resolves two dependency bundles, an
 * interactor, a router, an error text formatter and the screen arguments. From these it builds a
 * state-to-view-state mapper using the context, the arguments' source and back navigation key, the
 * formatter, the stores-tab brand flag, the toggles and a zones-shops resolver. The mapper is then
 * bundled with the dispatchers, router, analytics, saved-address data source and arguments into
 * MyAddressesViewModel.Dependencies. That bundle and the interactor create the view model, and no
 * part of it is cached between calls.
 */
package com.torletor.platform.receivemethod.di.myaddresses;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesInteractor;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesStateToViewStateMapper;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel;
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments;
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource;
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<MyAddressesArguments> argumentsProvider;

  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<MyAddressesInteractor> interactorProvider;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  /**
   * Here the formatter comes from its own provider, whereas the interactor factory constructs a
   * new one inside its get().
   */
  public final Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider;

  public final Provider<Router> routerProvider;

  public MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory(
      MyAddressesModule.MyAddressesInteractorModule module, Provider receiveMethodDependenciesProvider,
      Provider interactorProvider, Provider dependenciesProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetRouterProvider routerProvider,
      Provider receiveMethodErrorTextFormatterProvider, Provider argumentsProvider) {
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
    this.receiveMethodErrorTextFormatterProvider = receiveMethodErrorTextFormatterProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // The providers are resolved in this fixed order before anything is built, so whatever the
    // interactor provider constructs happens before the mapper exists.
    ReceiveMethodDependencies receiveMethodDependencies = receiveMethodDependenciesProvider.get();
    MyAddressesInteractor interactor = interactorProvider.get();
    ReceiveMethodDependencies dependencies = dependenciesProvider.get();
    Router router = routerProvider.get();
    ReceiveMethodErrorTextFormatter formatter = receiveMethodErrorTextFormatterProvider.get();
    MyAddressesArguments arguments = argumentsProvider.get();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    Context context = dependencies.getContext();
    MyAddressesShownSource source = arguments.getSource();
    String backNavigationScreenKey = arguments.getBackNavigationScreenKey();
    // This flag is read from the brand config in dependencies and passed only to the mapper.
    boolean showStoresTabInMyAddresses = dependencies.getBrandConfigProvider().receiveMethod().getShowStoresTabInMyAddresses();
    TogglesRepository togglesRepository = receiveMethodDependencies.getTogglesRepository();
    // The resolver and the mapper both take the toggles repository from receiveMethodDependencies,
    // and the resolver is then passed into the mapper too.
    ZonesShopsUiResolver resolver = new ZonesShopsUiResolver(receiveMethodDependencies.getTogglesRepository());
    MyAddressesStateToViewStateMapper mapper = new MyAddressesStateToViewStateMapper(context, source, formatter,
        showStoresTabInMyAddresses, backNavigationScreenKey, togglesRepository, resolver);
    ReceiveMethodAnalytics receiveMethodAnalytics = receiveMethodDependencies.getReceiveMethodAnalytics();
    SavedAddressDataSource savedAddressDataSource = dependencies.getSavedAddressDataSource();
    // Analytics come from receiveMethodDependencies, while the dispatchers and the saved-address
    // data source come from dependencies.
    MyAddressesViewModel.Dependencies viewModelDependencies = new MyAddressesViewModel.Dependencies(dispatchers,
        mapper, router, receiveMethodAnalytics, savedAddressDataSource, arguments);
    return new MyAddressesViewModel(viewModelDependencies, interactor);
  }
}
