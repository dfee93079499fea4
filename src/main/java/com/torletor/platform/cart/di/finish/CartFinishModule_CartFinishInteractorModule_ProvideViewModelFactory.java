/*
 * Assembles the cart-finish view model. Five providers supply the cart dependencies, interactor,
 * router, error formatter and promocode mapper, and the dependencies in turn yield the
 * dispatchers, context, logger, toggles, cart cache, auth status and brand config. These feed a
 * CartFinishStateToViewStateMapper, which is packed with the interactor, dispatchers, router and
 * analytics into CartFinishViewModel.Dependencies, the view model's single argument. Each get()
 * call asks every provider once and builds a new mapper and view model.
 */
package com.torletor.platform.cart.di.finish;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.finish.CartFinishViewModel;
import com.torletor.platform.cart.finish.mapper.CartFinishStateToViewStateMapper;
import com.torletor.platform.cart.finish.mvi.CartFinishInteractor;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CartFinishModule_CartFinishInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<CartDependencies> cartDependenciesProvider;
  public final Provider<CartFinishInteractor> interactorProvider;
  /**
   * The router comes from a component-level provider instead of the cart dependencies, so the
   * constructor requires that specific provider type.
   */
  public final Provider<Router> routerProvider;
  public final Provider<CartErrorTextFormatter> errorTextFormatterProvider;
  public final Provider<PromocodeStateToViewStateMapper> promocodeStateToViewStateMapperProvider;

  public CartFinishModule_CartFinishInteractorModule_ProvideViewModelFactory(
      CartFinishModule.CartFinishInteractorModule module,
      InstanceFactory cartDependenciesProvider,
      Provider interactorProvider,
      DaggerCartComponent$CartComponentImpl.GetRouterProvider routerProvider,
      Provider errorTextFormatterProvider,
      Provider promocodeStateToViewStateMapperProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.promocodeStateToViewStateMapperProvider = promocodeStateToViewStateMapperProvider;
  }

  @Override
  public final Object get() {
    // Every provider is read exactly once, before any object is built, so a provider that creates
    // new instances is invoked a single time per view model.
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    CartFinishInteractor interactor = interactorProvider.get();
    Router router = routerProvider.get();
    CartErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    PromocodeStateToViewStateMapper promocodeStateToViewStateMapper = promocodeStateToViewStateMapperProvider.get();
    AppDispatchers dispatchers = cartDependencies.getDispatchers();
    Context context = cartDependencies.getContext();
    LentaLogger logger = cartDependencies.getLogger();
    TogglesRepository togglesRepository = cartDependencies.getTogglesRepository();
    CartCache cartCache = cartDependencies.getCartCache();
    AuthStatusDataSource authStatusDataSource = cartDependencies.getAuthStatusDataSource();
    BrandConfigProvider brandConfigProvider = cartDependencies.getBrandConfigProvider();
    // The mapper takes eight collaborators in a fixed positional order. Adding or reordering
    // constructor parameters in CartFinishStateToViewStateMapper requires changing this call to
    // match.
    CartFinishStateToViewStateMapper stateToViewStateMapper = new CartFinishStateToViewStateMapper(context,
        errorTextFormatter, logger, cartCache, brandConfigProvider, togglesRepository,
        promocodeStateToViewStateMapper, authStatusDataSource);
    CartAnalytics cartAnalytics = cartDependencies.getCartAnalytics();
    // Analytics is read from the cart dependencies only here and goes into the view model bundle,
    // not into the mapper.
    CartFinishViewModel.Dependencies viewModelDependencies = new CartFinishViewModel.Dependencies(interactor,
        dispatchers, stateToViewStateMapper, router, cartAnalytics);
    return new CartFinishViewModel(viewModelDependencies);
  }
}
