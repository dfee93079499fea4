package com.torletor.platform.catalog.di

import com.lansatec.feature.api.DoubleCheckContainer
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

/**
 * Контейнер для DI компонента фичи "Каталог"
 */
object CatalogContainer : DoubleCheckContainer<CatalogApi, CatalogDependencies>(
    { dependencies ->
        DaggerCatalogComponent.builder()
            .goodsCategoriesModule(GoodsCategoriesModule())
            .goodsSubCategoriesModule(GoodsSubCategoriesModule())
            .goodsListingModule(GoodsListingModule())
            .goodsMappersModule(GoodsMappersModule())
            .retrofitModule(RetrofitModule())
            .retrofitFactoryModule(RetrofitFactoryModule())
            .goodsRepositoryModule(GoodsRepositoryModule())
            .goodsFiltersModule(GoodsFiltersModule())
            .filterParametersModule(FilterParametersModule())
            .filtersOneClickModule(FiltersOneClickModule())
            .goodsSortModule(GoodsSortModule())
            .goodsSearchModule(GoodsSearchModule())
            .scanModule(ScanModule())
            .goodsSimilarModule(GoodsSimilarModule())
            .rangeFilterOneClickModule(RangeFilterOneClickModule())
            .catalogDependencies(dependencies)
            .build()
    },
)
