/*
 * Returns null for any index; items[index] still throws when the index is out of range.
 */
package com.torletor.platform.listing.android

internal class LoadingItemsItemsIndexed2(
    private val items: ArrayList<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
