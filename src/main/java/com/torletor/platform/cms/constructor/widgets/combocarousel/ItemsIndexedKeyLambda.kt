/*
 * Builds a key for an index by passing that index and the item at that index to key.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

private class ItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: ArrayList<*>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // The index must be within items, or ArrayList throws IndexOutOfBoundsException.
        return key(index, items[index])
    }
}
