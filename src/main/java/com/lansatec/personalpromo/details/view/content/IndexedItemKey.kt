/*
 * Adapts a key function of index and item into one taking only an index.
 */
package com.lansatec.personalpromo.details.view.content

internal class IndexedItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
