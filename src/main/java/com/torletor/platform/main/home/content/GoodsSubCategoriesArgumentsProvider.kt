/*
 * Reads the parcelable stored under the ARGUMENTS key of a GoodsSubCategoriesFragment and builds
 * domain GoodsSubCategoriesArguments from it.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArgumentsParcelable
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment

class GoodsSubCategoriesArgumentsProvider(
    private val fragment: GoodsSubCategoriesFragment
) : () -> GoodsSubCategoriesArguments? {
            override fun invoke(): GoodsSubCategoriesArguments? {
        // requireArguments throws if the fragment has no arguments bundle at all.
        val p = fragment.requireArguments().getParcelable<GoodsSubCategoriesArgumentsParcelable>("ARGUMENTS")
        return when (p) {
            // The return type is nullable, but a missing ARGUMENTS entry throws
            // IllegalStateException instead of returning null.
            null -> error("Arguments must be set")
            else -> GoodsSubCategoriesArguments(p.appBarText, p.parentId, p.categoryAnalytics.toDomain())
        }
    }
}
