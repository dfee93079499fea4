/*
 * Builds a StampsAllGoodsViewModel. get() takes the dependency bag, the all-goods interactor and
 * the screen arguments from its providers, and resolves the delivery type from the cached delivery
 * mode, with delivery as the default. It then constructs a state-to-view-state mapper from a
 * product preview mapper, a stamps bottom-sheet mapper and the cart cache. This mapper chain
 * matches the one for the single-product stamps view model, but without the error formatter and
 * context. Every call creates new mappers and a new view model.
 */
package com.lansatec.cardnumberone.di.stamps.allgoods;

import android.content.Context;

import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsViewModel;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsInteractor;
import com.lansatec.cardnumberone.stamps.allgoods.view.StampsAllGoodsStateToViewStateMapper;
import com.lansatec.core.coroutine.AppDispatchers;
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
public final class ProductForStampsAllGoodsInteractorModule_ProvideViewModelFactory implements Factory<Object> {
  public final Provider<CardNumberOneDependencies> dependenciesProvider;

  public final Provider<StampsAllGoodsInteractor> interactorProvider;

  public final Provider<StampsAllGoodsArguments> argumentsProvider;

  /**
   * The second parameter is stored as argumentsProvider and the third as interactorProvider, so
   * call sites must pass dependencies, then arguments, then interactor in exactly this order.
   */
  public ProductForStampsAllGoodsInteractorModule_ProvideViewModelFactory(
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
    StampsAllGoodsInteractor interactor = interactorProvider.get();
    StampsAllGoodsArguments arguments = argumentsProvider.get();
    // This PricesStateMapper is used only by the preview mapper; the tabs creator gets its own
    // instance.
    PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
    // Falls back to delivery when no delivery mode is cached yet
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    DeliveryType type;
    // The assignment inside the condition reads the type only when cached data exists, so no
    // cached mode gives delivery, and a cached mode with a null type also gives delivery.
    if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
      type = DeliveryType.delivery;
    }
    AppDispatchers dispatchers = dependencies.getDispatchers();
    Context previewContext = dependencies.getContext();
    Context batteryContext = dependencies.getContext();
    TogglesRepository batteryTogglesRepository = dependencies.getTogglesRepository();
    boolean supportsSimilarProductsButton = dependencies.getBrandConfigProvider().listing().getSupportsSimilarProductsButton();
    // Built before the preview mapper because that constructor needs it. The similar-products flag
    // is read from brand config once, at construction.
    GoodsCountToBatteryStateMapper batteryStateMapper = new GoodsCountToBatteryStateMapper(batteryContext,
        batteryTogglesRepository, supportsSimilarProductsButton);
    TogglesRepository previewTogglesRepository = dependencies.getTogglesRepository();
    GoodsToVerticalProductPreviewMapper previewMapper = new GoodsToVerticalProductPreviewMapper(previewContext,
        batteryStateMapper, pricesStateMapper, previewTogglesRepository);
    CartCache cartCache = dependencies.getCartCache();
    Context tabsPricesContext = dependencies.getContext();
    PricesStateMapper tabsPricesStateMapper = new PricesStateMapper(tabsPricesContext);
    // The tabs creator has its own prices mapper and feeds only the bottom-sheet mapper.
    StampsTabsCreator tabsCreator = new StampsTabsCreator(dependencies.getContext(), tabsPricesStateMapper);
    TogglesRepository bottomSheetTogglesRepository = dependencies.getTogglesRepository();
    StampsBottomSheetViewStateMapper bottomSheetMapper = new StampsBottomSheetViewStateMapper(tabsCreator,
        bottomSheetTogglesRepository);
    // Takes the preview and bottom-sheet mappers plus the cart cache; unlike the single-product
    // mapper, it gets no context and no error formatter.
    StampsAllGoodsStateToViewStateMapper viewStateMapper = new StampsAllGoodsStateToViewStateMapper(previewMapper,
        bottomSheetMapper, cartCache);
    // The dispatchers and the resolved delivery type go straight to the view model, and the type
    // is a snapshot taken when get() ran.
    return new StampsAllGoodsViewModel(interactor, dispatchers, arguments, type, viewStateMapper);
  }
}
