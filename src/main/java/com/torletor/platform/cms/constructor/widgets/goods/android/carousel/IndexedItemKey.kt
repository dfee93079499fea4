/*
 * Derives a list key from an index by fetching the item at that index and passing both to the key
 * function.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import kotlinx.collections.immutable.ImmutableList

class IndexedItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: ImmutableList<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
