/*
 * Returns null for every position; reading items[index] still throws when the index is out of
 * range.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.FilterOneClick

internal class FiltersOneClickItemsIndexed2(
    private val items: List<FilterOneClick>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
