/*
 * Gives the category's level as a Long only on the catalog listing and only for a category that
 * has children; in every other case, including a null category, it gives null.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.Category

class CatalogCategoryLevelSelector(private val arguments: GoodsListingArguments) : (Category?) -> Long? {
    override fun invoke(category: Category?): Long? =
        category?.run { level.toLong() }
            .takeIf { arguments.listingName == GoodsListingName.CATALOG && category?.hasChildren == true }
}
