/*
 * Assembles a GoodsCategoriesViewModel for Dagger. get() resolves the interactor, the catalog
 * dependencies and the product-preview mapper from their providers. It builds an error-text
 * formatter from the dependencies' Context and combines it with the categories data source, cart
 * cache and toggles repository into a state-to-view-state mapper. That mapper goes to the view
 * model alongside the interactor.
 */
package com.torletor.platform.catalog.di.categories;

import android.content.Context;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.catalog.categories.CategoriesErrorTextFormatter;
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel;
import com.torletor.platform.catalog.categories.mapper.GoodsCategoriesStateToViewStateMapper;
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<GoodsCategoriesInteractor> interactorProvider;

  public final Provider<CatalogDependencies> catalogDependenciesProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory(
      GoodsCategoriesModule.CatalogInteractorModule module,
      Provider interactorProvider,
      InstanceFactory catalogDependenciesProvider,
      GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory goodsToVerticalProductPreviewMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.catalogDependenciesProvider = catalogDependenciesProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
  }

  @Override
  public final Object get() {
    // All three providers are read on each get() call, so every view model receives the values
    // those providers hand out at that moment, and a new formatter and mapper are built each time.
    GoodsCategoriesInteractor interactor = interactorProvider.get();
    CatalogDependencies dependencies = catalogDependenciesProvider.get();
    GoodsToVerticalProductPreviewMapper previewMapper = goodsToVerticalProductPreviewMapperProvider.get();
    Context context = dependencies.getContext();
    CategoriesErrorTextFormatter formatter = new CategoriesErrorTextFormatter(context);
    GoodsCategoriesDataSource goodsCategoriesDataSource = dependencies.getGoodsCategoriesDataSource();
    CartCache cartCache = dependencies.getCartCache();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    // The argument order is formatter, data source, preview mapper, cart cache, toggles; the first
    // is built here, the third comes from its provider, and the rest are read straight from
    // CatalogDependencies.
    GoodsCategoriesStateToViewStateMapper viewStateMapper = new GoodsCategoriesStateToViewStateMapper(formatter,
        goodsCategoriesDataSource, previewMapper, cartCache, togglesRepository);
    return new GoodsCategoriesViewModel(interactor, viewStateMapper);
  }
}
