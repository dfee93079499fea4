/*
 * Builds a list key for each filter chip: a non-empty key is used as it is, and an empty one
 * becomes, for example, "filter_x_3" for originalName x at index 3.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.FilterOneClick

class ItemsLambda22 : Function2<Int, FilterOneClick, String> {
    override fun invoke(index: Int, item: FilterOneClick): String = when {
        item.key.isEmpty() -> "filter_${item.originalName}_$index"
        else -> item.key
    }
}
