/*
 * Turns a list position into a key by passing the index and its FilterOneClick to the stored key
 * function.
 */
package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.filtersoneclick.FilterOneClick

internal class FiltersOneClickItemsIndexed1(
    private val key: Any,
    private val items: List<FilterOneClick>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        // Throws ClassCastException when key is not a two-argument function.
        return (key as (Int, FilterOneClick) -> Any).invoke(index, item)
    }
}
