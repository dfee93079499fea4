/*
 * Assembles the goods-details view model together with the chain of mappers that turn its state
 * into view state. The constructor only stores six providers, and get() resolves them before
 * building the chain bottom-up. The prices-state mapper feeds a StampsTabsCreator, which feeds the
 * stamps view-state mapper. That mapper joins the error formatter, the cart-state and preview
 * mappers and several GoodsDependencies members in the main view-state mapper. The main mapper,
 * the injected interactor and further GoodsDependencies members are then bundled into
 * GoodsDetailsViewModel.Dependencies, the view model's single argument. Each get() yields a new
 * view model and mapper chain.
 */
package com.torletor.platform.goods.di.details;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.common.GoodsErrorTextFormatter;
import com.torletor.platform.goods.common.mappers.CartStateMapper;
import com.torletor.platform.goods.details.GoodsDetailsViewModel;
import com.torletor.platform.goods.details.mapper.GoodsDetailsStateToStampsViewStateMapper;
import com.torletor.platform.goods.details.mapper.GoodsDetailsStateToViewStateMapper;
import com.torletor.platform.goods.details.mvi.GoodsDetailsInteractor;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.di.core.CartMapperModule_ProvideCartStateMapperFactory;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<GoodsDependencies> goodsDependenciesProvider;

  public final Provider<GoodsDetailsInteractor> interactorProvider;

  public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public final Provider<CartStateMapper> cartStateMapperProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  /**
   * Cart-state, preview and prices mappers arrive as concrete factories, but are stored and used
   * only through their Provider view.
   */
  public GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory(
      GoodsDetailsModule.GoodsDetailsInteractorModule module,
      InstanceFactory<GoodsDependencies> goodsDependenciesProvider,
      Provider<GoodsDetailsInteractor> interactorProvider,
      Provider<GoodsErrorTextFormatter> errorTextFormatterProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider,
      CartMapperModule_ProvideCartStateMapperFactory cartStateMapperProvider,
      GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider) {
    this.goodsDependenciesProvider = goodsDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
    this.cartStateMapperProvider = cartStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
  }

  @Override
  public final Object get() {
    // All providers are queried up front, before any mapper is constructed.
    GoodsDependencies goodsDependencies = goodsDependenciesProvider.get();
    GoodsDetailsInteractor interactor = interactorProvider.get();
    GoodsErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper =
        goodsToVerticalProductPreviewMapperProvider.get();
    CartStateMapper cartStateMapper = cartStateMapperProvider.get();
    PricesStateMapper pricesStateMapper = pricesStateMapperProvider.get();
    AppDispatchers dispatchers = goodsDependencies.getDispatchers();
    Context context = goodsDependencies.getContext();
    // Context is fetched a second time for the stamps branch; the main mapper uses the value from
    // the previous line.
    Context stampsContext = goodsDependencies.getContext();
    // The stamps tabs creator shares the prices-state mapper with the main view-state mapper
    // below, so both format prices through the same instance.
    StampsTabsCreator stampsTabsCreator = new StampsTabsCreator(stampsContext, pricesStateMapper);
    GoodsDetailsStateToStampsViewStateMapper stampsViewStateMapper =
        new GoodsDetailsStateToStampsViewStateMapper(stampsTabsCreator);
    TogglesRepository togglesRepository = goodsDependencies.getTogglesRepository();
    CartCache cartCache = goodsDependencies.getCartCache();
    BrandConfigProvider brandConfigProvider = goodsDependencies.getBrandConfigProvider();
    // The main view-state mapper is the only place the cart cache and brand config are used; the
    // view model reaches them only through this mapper.
    GoodsDetailsStateToViewStateMapper viewStateMapper = new GoodsDetailsStateToViewStateMapper(context,
        errorTextFormatter, cartStateMapper, pricesStateMapper, stampsViewStateMapper,
        goodsToVerticalProductPreviewMapper, togglesRepository, cartCache, brandConfigProvider);
    GoodsAnalytics analytics = goodsDependencies.getAnalytics();
    Router router = goodsDependencies.getRouter();
    // The toggles repository is fetched again for the view model, separately from the one handed
    // to the view-state mapper.
    TogglesRepository viewModelTogglesRepository = goodsDependencies.getTogglesRepository();
    SubscriptionStatusRuntime subscriptionStatusRuntime = goodsDependencies.getSubscriptionStatusRuntime();
    // Dispatchers from GoodsDependencies go only into this bundle, not into any mapper.
    GoodsDetailsViewModel.Dependencies viewModelDependencies = new GoodsDetailsViewModel.Dependencies(interactor,
        dispatchers, viewStateMapper, analytics, router, viewModelTogglesRepository, subscriptionStatusRuntime);
    // The view model receives everything through this one bundle object.
    return new GoodsDetailsViewModel(viewModelDependencies);
  }
}
