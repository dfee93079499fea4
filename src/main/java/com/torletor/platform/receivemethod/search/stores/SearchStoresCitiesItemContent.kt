/*
 * Maps a lazy-list index to the content type computed for that item; an out-of-range index throws.
 */
package com.torletor.platform.receivemethod.search.stores

internal class SearchStoresCitiesItemContent(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int)= contentType(items[index])
}
