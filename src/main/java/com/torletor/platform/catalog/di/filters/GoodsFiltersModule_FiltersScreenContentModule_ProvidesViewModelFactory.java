package com.torletor.platform.catalog.di.filters;

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.GoodsFiltersArguments;
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel;
import com.torletor.platform.catalog.filters.common.mapper.FilterKmpMapperKt;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpening;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings;
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings$open$2;
import com.torletor.platform.catalog.filters.middleware.GoodsFiltersPlatformMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.km.Attributes$$ExternalSyntheticOutline0;

/**
 * Builds the filters screen view model. Every get() opens a new filters feature and registers it
 * in openings under a new key.
 */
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
    GoodsFiltersArguments arguments = argumentsProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();
    CatalogFiltersOpenings openings = openingsProvider.get();
    // Opens a filters feature and keeps it registered in openings until it is released
    CatalogFiltersFeature feature = openings.openFeature.invoke();
    CatalogFiltersOpenings.Entry entry = new CatalogFiltersOpenings.Entry(feature);
    // The same key goes into the registry, the opening and the middleware, so all three refer to
    // one entry.
    String openingKey = Attributes$$ExternalSyntheticOutline0.m();
    // The entries map is guarded by openings.lock, so every write must hold it.
    synchronized (openings.lock) {
      openings.entries.put(openingKey, entry);
    }
    // The opening carries a callback bound to openings.release(String), which is how this
    // feature's registration is given up.
    CatalogFiltersOpening opening = new CatalogFiltersOpening(openingKey, feature,
        new CatalogFiltersOpenings$open$2(1, openings, CatalogFiltersOpenings.class, "release",
            "release(Ljava/lang/String;)V", 0));
    // The last FilterListConfig argument is a set of filter keys. For example, excludeBrand true
    // gives {"brand"}, and false gives an empty set.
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
