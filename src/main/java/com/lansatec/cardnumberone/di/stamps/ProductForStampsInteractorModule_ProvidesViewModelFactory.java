/*
 * Builds a ProductForStampsViewModel each time get() is called. It takes the shared dependency
 * bag, the interactor and the screen arguments from three providers, then builds a new chain of
 * view-state mappers from the dependencies. The delivery type comes from the addresses service's
 * cached delivery mode, with delivery as the default. Nothing is kept between calls, so every
 * get() creates new mappers and a new view model.
 */
package com.lansatec.cardnumberone.di.stamps;

import android.content.Context;

import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter;
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel;
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsInteractor;
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewStateMapper;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Declared as Factory<Object>, so callers receive the view model as a plain Object and must cast
 * it themselves.
 */
public final class ProductForStampsInteractorModule_ProvidesViewModelFactory implements Factory<Object> {
  public final Provider<CardNumberOneDependencies> dependenciesProvider;

  public final Provider<ProductForStampsInteractor> interactorProvider;

  public final Provider<ProductForStampsArguments> argumentsProvider;

  /**
   * The second parameter is stored as argumentsProvider and the third as interactorProvider, so
   * call sites must pass dependencies, then arguments, then interactor in exactly this order.
   */
  public ProductForStampsInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    CardNumberOneDependencies dependencies = dependenciesProvider.get();
    ProductForStampsInteractor interactor = interactorProvider.get();
    ProductForStampsArguments arguments = argumentsProvider.get();
    // This PricesStateMapper is used only by the product preview mapper; the tabs creator further
    // down gets its own separate instance.
    PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
    // Falls back to delivery when no delivery mode is cached yet
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    DeliveryType type;
    // The assignment inside the condition reads the type only when cached data exists. A null type
    // also falls through to the default, so no cached mode gives delivery, and a cached mode whose
    // type is null also gives delivery.
    if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
      type = DeliveryType.delivery;
    }
    CartCache cartCache = dependencies.getCartCache();
    Context viewStateContext = dependencies.getContext();
    Context previewContext = dependencies.getContext();
    Context batteryContext = dependencies.getContext();
    TogglesRepository batteryTogglesRepository = dependencies.getTogglesRepository();
    boolean supportsSimilarProductsButton = dependencies.getBrandConfigProvider().listing().getSupportsSimilarProductsButton();
    // Built before the preview mapper because that constructor needs it. The similar-products flag
    // is read from brand config once, here, and not re-read later.
    GoodsCountToBatteryStateMapper batteryStateMapper = new GoodsCountToBatteryStateMapper(batteryContext,
        batteryTogglesRepository, supportsSimilarProductsButton);
    TogglesRepository previewTogglesRepository = dependencies.getTogglesRepository();
    GoodsToVerticalProductPreviewMapper previewMapper = new GoodsToVerticalProductPreviewMapper(previewContext,
        batteryStateMapper, pricesStateMapper, previewTogglesRepository);
    Context tabsPricesContext = dependencies.getContext();
    PricesStateMapper tabsPricesStateMapper = new PricesStateMapper(tabsPricesContext);
    // The tabs creator feeds the bottom-sheet mapper and has its own prices mapper, independent of
    // the preview chain above.
    StampsTabsCreator tabsCreator = new StampsTabsCreator(dependencies.getContext(), tabsPricesStateMapper);
    TogglesRepository bottomSheetTogglesRepository = dependencies.getTogglesRepository();
    StampsBottomSheetViewStateMapper bottomSheetMapper = new StampsBottomSheetViewStateMapper(tabsCreator,
        bottomSheetTogglesRepository);
    CardOneErrorTextFormatter formatter = new CardOneErrorTextFormatter(dependencies.getContext());
    // Combines the preview and bottom-sheet mappers with the cart cache, a context and the error
    // formatter into the single mapper the view model uses.
    ProductForStampsViewStateMapper viewStateMapper = new ProductForStampsViewStateMapper(previewMapper,
        bottomSheetMapper, cartCache, viewStateContext, formatter);
    // Computed from the type after the fallback, so it is never evaluated on a null type.
    boolean pickupOrShop = type.isPickupOrShop();
    return new ProductForStampsViewModel(interactor, arguments, viewStateMapper, type, pickupOrShop);
  }
}
