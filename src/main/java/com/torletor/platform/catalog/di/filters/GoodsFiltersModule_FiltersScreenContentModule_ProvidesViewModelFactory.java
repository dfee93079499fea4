/*
 * Creates the goods filters screen view model each time get() runs. It reads the screen arguments,
 * catalog dependencies and filter openings from their providers, then opens one filter opening.
 * That opening goes to the view model directly and also, through its id, to a platform middleware
 * built for the same screen.
 */
package com.torletor.platform.catalog.di.filters;

import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.GoodsFiltersArguments;
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel;
import com.torletor.platform.catalog.filters.common.mapper.FilterKmpMapperKt;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpening;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings;
import com.torletor.platform.catalog.filters.middleware.GoodsFiltersPlatformMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

public final class GoodsFiltersModule_FiltersScreenContentModule_ProvidesViewModelFactory implements Factory<GoodsFiltersViewModel> {
  public final InstanceFactory<GoodsFiltersArguments> argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<CatalogFiltersOpenings> openingsProvider;

  public GoodsFiltersModule_FiltersScreenContentModule_ProvidesViewModelFactory(
      GoodsFiltersModule.FiltersScreenContentModule instance,
      InstanceFactory<GoodsFiltersArguments> argumentsProvider,
      InstanceFactory<CatalogDependencies> dependenciesProvider,
      Provider<CatalogFiltersOpenings> openingsProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.openingsProvider = openingsProvider;
  }

  @Override
  public final GoodsFiltersViewModel get() {
    // Each provider is read once per get(), so every call builds a new view model, config and
    // middleware from that call's values.
    GoodsFiltersArguments arguments = argumentsProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();
    CatalogFiltersOpenings openings = openingsProvider.get();
    // open() is called once here, and its single result is used for both the view model and the
    // middleware key, which keeps the two tied to the same opening.
    CatalogFiltersOpening opening = openings.open();
    String openingKey = opening.getId();
    return new GoodsFiltersViewModel(opening,
        new FilterListConfig(FilterKmpMapperKt.toKmp(arguments.getNewFiltersList()),
            FilterKmpMapperKt.filterContext(arguments.getRequestType(), arguments.getCategoryId(),
                arguments.getQuery(), arguments.getCollectionId()),
            FilterKmpMapperKt.filterAnalyticsContext(arguments.getSource(), arguments.getCategoryAnalytics(),
                arguments.getSubcategoryAnalytics(), arguments.getListingAnalytics(), arguments.getBannerId()),
            arguments.getExcludeBrand() ? SetsKt.setOf("brand") : SetsKt.<String>emptySet()),
        new GoodsFiltersPlatformMiddleware(openingKey, arguments.getTargetScreenUuid(), openings,
            dependencies.getAppliedFiltersLocalRepository(), dependencies.getRouter()).getMiddleware());
  }
}
