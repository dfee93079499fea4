/*
 * Declares the catalog feature's public Component surface as eleven factory properties, one for
 * each catalog component type, such as listing, search, categories, subcategories, filters, sort,
 * similar goods and scan. Other features reach those components only through these factories, and
 * the interface itself holds no other state.
 */
package com.torletor.platform.catalog

import com.lansatec.feature.api.Component
import com.torletor.platform.catalog.categories.GoodsCategoriesComponent
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent
import com.torletor.platform.catalog.filters.GoodsFiltersComponent
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickComponent
import com.torletor.platform.catalog.listing.GoodsListingComponent
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickComponent
import com.torletor.platform.catalog.scan.ScanComponent
import com.torletor.platform.catalog.search.GoodsSearchComponent
import com.torletor.platform.catalog.similar.GoodsSimilarComponent
import com.torletor.platform.catalog.sort.GoodsSortComponent
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent

interface CatalogApi : Component {

    val goodsListingComponentFactory: GoodsListingComponent.Factory

    val goodsSearchComponentFactory: GoodsSearchComponent.Factory

    val goodsCategoryComponentFactory: GoodsCategoriesComponent.Factory

    /**
     * Filter parameters, one-click filters, range one-click filters and the main filters screen
     * each get their own factory rather than sharing one.
     */
    val filterParametersComponentFactory: FilterParametersComponent.Factory

    val filtersOneClickComponentFactory: FiltersOneClickComponent.Factory

    val goodsSortComponentFactory: GoodsSortComponent.Factory

    val filtersComponentFactory: GoodsFiltersComponent.Factory

    val goodsSubCategoriesComponentFactory: GoodsSubCategoriesComponent.Factory

    val goodsSimilarComponentFactory: GoodsSimilarComponent.Factory

    val rangeFilterOneClickComponentFactory: RangeFilterOneClickComponent.Factory

    val scanComponentFactory: ScanComponent.Factory

}
