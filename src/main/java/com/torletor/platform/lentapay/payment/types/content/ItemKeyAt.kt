/*
 * Looks up the item at the given list index and returns the key that the key function gives for
 * it.
 */
package com.torletor.platform.lentapay.payment.types.content

class ItemKeyAt(
    val key: (Any?) -> Any,
    val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
