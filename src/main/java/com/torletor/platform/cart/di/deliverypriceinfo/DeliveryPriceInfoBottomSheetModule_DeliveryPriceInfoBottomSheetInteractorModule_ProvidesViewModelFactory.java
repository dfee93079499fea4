/*
 * Creates the delivery price info bottom sheet view model on each get() call. It joins the
 * interactor from its provider with the router from the cart dependencies and a freshly built
 * mapper that turns state into view state.
 */
package com.torletor.platform.cart.di.deliverypriceinfo;

import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetStateToViewStateMapper;
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetViewModel;
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetInteractor;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<DeliveryPriceInfoBottomSheetInteractor> interactorProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesViewModelFactory(
      final DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetInteractorModule module,
      final Provider interactorProvider, final InstanceFactory dependenciesProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The interactor provider is queried on every call, so whether view models share an interactor
    // depends on that provider's own binding.
    DeliveryPriceInfoBottomSheetInteractor interactor = interactorProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    // The context feeds the outer mapper and also a new PricesStateMapper nested inside it,
    // alongside the addresses service and toggles repository, and neither mapper is shared between
    // view models.
    return new DeliveryPriceInfoBottomSheetViewModel(interactor, dependencies.getRouter(),
        new DeliveryPriceInfoBottomSheetStateToViewStateMapper(dependencies.getContext(),
            new PricesStateMapper(dependencies.getContext()), dependencies.getAddressesService(),
            dependencies.getTogglesRepository()));
  }
}
