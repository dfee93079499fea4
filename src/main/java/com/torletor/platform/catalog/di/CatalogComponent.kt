/*
 * Declares the Dagger component for the catalog feature, which joins fifteen modules to the
 * host-supplied CatalogDependencies and implements CatalogApi. Dagger generates
 * DaggerCatalogComponent from it, and CatalogContainer builds that with one new instance of each
 * module plus the given dependencies.
 */
package com.torletor.platform.catalog.di

import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule
import com.torletor.platform.catalog.di.filtersoneclick.FiltersOneClickModule
import com.torletor.platform.catalog.di.listing.GoodsListingModule
import com.torletor.platform.catalog.di.rangefilteroneclick.RangeFilterOneClickModule
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule
import com.torletor.platform.catalog.di.retrofit.RetrofitModule
import com.torletor.platform.catalog.di.scan.ScanModule
import com.torletor.platform.catalog.di.search.GoodsSearchModule
import com.torletor.platform.catalog.di.similar.GoodsSimilarModule
import com.torletor.platform.catalog.di.sort.GoodsSortModule
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule
import com.torletor.platform.goods.android.di.GoodsMappersModule
import com.torletor.platform.netclient.di.RetrofitFactoryModule
import dagger.Component

/**
 * Every val of CatalogDependencies becomes a binding the listed modules can inject, matched by
 * type. A module added to this list should also be added to the builder chain in CatalogContainer
 * so that both places stay aligned.
 */
@Component(
    modules = [
        GoodsCategoriesModule::class,
        GoodsSubCategoriesModule::class,
        GoodsListingModule::class,
        GoodsMappersModule::class,
        RetrofitModule::class,
        RetrofitFactoryModule::class,
        GoodsRepositoryModule::class,
        GoodsFiltersModule::class,
        FilterParametersModule::class,
        FiltersOneClickModule::class,
        GoodsSortModule::class,
        GoodsSearchModule::class,
        ScanModule::class,
        GoodsSimilarModule::class,
        RangeFilterOneClickModule::class
    ],

    dependencies = [
        CatalogDependencies::class
    ]
)
/**
 * Being abstract and internal, it is only ever instantiated as the generated subclass, and outside
 * code reaches it through the CatalogApi type.
 */
internal abstract class CatalogComponent : CatalogApi
