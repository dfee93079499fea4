/*
 * Looks up the item at the given list index and returns whatever the contentType function gives
 * for it.
 */
package com.torletor.platform.lentapay.payment.types.content

class ItemContentTypeAt(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
