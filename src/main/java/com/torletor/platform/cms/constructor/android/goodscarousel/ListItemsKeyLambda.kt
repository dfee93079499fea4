/*
 * Wraps an (index, item) key function as a per-index key lambda; a null index makes the cast
 * throw.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

class ListItemsKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int?) -> Any {
    override fun invoke(i: Int?): Any {
        val index: Int = i as Int
        val item = items[index]
        return key(index, item)
    }
}
