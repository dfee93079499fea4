/*
 * Adapts an item-level content type function to the index-based form that LazyListScope.items
 * expects.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

class ListingItemContentTypeLambda(val contentType: ((Any?) -> Any?), val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items.get(index)
        return contentType.invoke(item)
    }
}
