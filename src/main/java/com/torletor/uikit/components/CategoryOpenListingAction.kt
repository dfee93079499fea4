/*
 * Opens a goods listing for a chosen category through the router. The category supplies the app
 * bar title, the parent id and the subcategory analytics. The listing arguments passed in at
 * construction carry over the parent category analytics, listing name and widget fields, and the
 * search source is always CATALOG_2.
 */
package com.torletor.uikit.components

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router

class CategoryOpenListingAction(
    private val router: Router,
    private val arguments: GoodsListingArguments,
) : (Category) -> Unit {

    override fun invoke(category: Category) {
        router.navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                appBarText = category.name,
                parentId = category.id,
                categoryAnalytics = arguments.categoryAnalytics,
                subcategoryAnalytics = CategoryAnalytics(
                    id = category.id,
                    name = category.name,
                ),
                listingName = arguments.listingName,
                source = SearchSource.CATALOG_2,
                widgetId = arguments.widgetId,
                widgetName = arguments.widgetName,
            ),
        )
    }
}
