/*
 * Builds the promocode screen's AvailableDiscountsViewModel from an interactor supplied by its
 * provider, plus the router, analytics and a state-to-view-state mapper. The router, analytics and
 * mapper inputs all come from AvailableDiscountsDependencies.
 */
package com.torletor.platform.availableDiscounts.di.promocode;

import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewModel;
import com.torletor.platform.available.discounts.promocode.mappers.AvailableDiscountsStateToViewStateMapper;
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsInteractor;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesViewModelFactory implements Factory {
  /**
   * Declared generically, but the constructor accepts a raw Provider, so the element type is
   * checked only by the implicit cast when get reads it.
   */
  public final Provider<AvailableDiscountsInteractor> interactorProvider;

  public final Provider<AvailableDiscountsDependencies> dependenciesProvider;

  public AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesViewModelFactory(
      AvailableDiscountsPromocodeModule.AvailableDiscountsInteractorModule module,
      Provider interactorProvider,
      InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The interactor is resolved on every get call, so each new view model receives whatever
    // instance the provider hands out at that moment.
    AvailableDiscountsInteractor interactor = interactorProvider.get();
    AvailableDiscountsDependencies dependencies = dependenciesProvider.get();
    Router router = dependencies.getRouter();
    // A new mapper is built for each view model from context, brand config, toggles, the cart
    // cache, the addresses service and the cached user repository.
    AvailableDiscountsStateToViewStateMapper mapper = new AvailableDiscountsStateToViewStateMapper(
        dependencies.getContext(), dependencies.getBrandConfigProvider(), dependencies.getTogglesRepository(),
        dependencies.getCartCache(), dependencies.getAddressesService(), dependencies.getCachedUserRepository());
    AvailableDiscountsAnalytics availableDiscountsAnalytics = dependencies.getAvailableDiscountsAnalytics();
    // The view model's constructor takes the interactor first, then the router, analytics and
    // mapper.
    return new AvailableDiscountsViewModel(interactor, router, availableDiscountsAnalytics, mapper);
  }
}
