/*
 * Builds the full-screen coupons view model each time get() is called. It first resolves the
 * coupons dependencies, interactor, analytics, screen arguments and error formatter from their
 * providers. It then builds a chain of mappers from the dependencies' context, toggles, cart cache
 * and brand config. Finally it picks a delivery type from the cached delivery mode. Nothing is
 * stored between calls, so every view model gets its own mapper instances.
 */
package com.torletor.platform.coupons.di.fullscreencoupons;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsInteractor;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsViewModel;
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics;
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsStateToViewStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<FullScreenCouponsAnalytics> analyticsProvider;

  public final Provider<FullScreenCouponsArguments> argumentsProvider;

  public final Provider<CouponsDependencies> dependenciesProvider;

  public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<FullScreenCouponsInteractor> interactorProvider;

  /**
   * The parameter order (dependencies, interactor, analytics, arguments, formatter) differs from
   * the field order. Callers must pass the providers in exactly this positional order.
   */
  public FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider,
      DaggerCouponsComponent$CouponsComponentImpl.GetFullScreenCouponsAnalyticsProvider analyticsProvider,
      InstanceFactory argumentsProvider,
      Provider errorTextFormatterProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.argumentsProvider = argumentsProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    // All five providers are resolved up front on every call. Whether the interactor, analytics or
    // formatter are shared between view models depends only on those providers, not on this
    // factory.
    CouponsDependencies dependencies = dependenciesProvider.get();
    FullScreenCouponsInteractor interactor = interactorProvider.get();
    FullScreenCouponsAnalytics analytics = analyticsProvider.get();
    FullScreenCouponsArguments arguments = argumentsProvider.get();
    ListingErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    // One PricesStateMapper is built here and passed to both the product preview mapper and the
    // view-state mapper, so both format prices with the same instance.
    PricesStateMapper pricesStateMapper = new PricesStateMapper(dependencies.getContext());
    AppDispatchers dispatchers = dependencies.getDispatchers();
    Context context = dependencies.getContext();
    // The battery-state mapper receives the brand config's listing value for the similar-products
    // button as read at this moment. A later change in brand config does not reach a mapper that
    // was already built.
    GoodsToVerticalProductPreviewMapper productPreviewMapper = new GoodsToVerticalProductPreviewMapper(
        dependencies.getContext(),
        new GoodsCountToBatteryStateMapper(dependencies.getContext(), dependencies.getTogglesRepository(),
            dependencies.getBrandConfigProvider().listing().getSupportsSimilarProductsButton()),
        pricesStateMapper,
        dependencies.getTogglesRepository());
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    CartCache cartCache = dependencies.getCartCache();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    FullScreenCouponsStateToViewStateMapper viewStateMapper = new FullScreenCouponsStateToViewStateMapper(
        togglesRepository, context, productPreviewMapper, errorTextFormatter, pricesStateMapper, cartCache,
        brandConfigProvider);
    // Falls back to courier delivery when no delivery mode is cached
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    // Example: if no cached mode exists, or a cached mode has a null type, deliveryType stays null
    // here and ends as DeliveryType.delivery. A non-null cached type passes through unchanged.
    DeliveryType deliveryType = null;
    if (cachedDeliveryModeData != null) {
      deliveryType = cachedDeliveryModeData.getType();
    }
    if (deliveryType == null) {
      deliveryType = DeliveryType.delivery;
    }
    return new FullScreenCouponsViewModel(dispatchers, interactor, analytics, arguments, viewStateMapper,
        deliveryType);
  }
}
