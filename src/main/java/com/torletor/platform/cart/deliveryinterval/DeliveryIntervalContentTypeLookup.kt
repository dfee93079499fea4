/*
 * Finds the item at the given list index and hands it to contentType. Because of the Nothing?
 * type, the result is always null.
 */
package com.torletor.platform.cart.deliveryinterval

@Suppress("ClassName")
class `-DeliveryIntervalContentTypeLookup`(
    private val contentType: (DeliveryIntervalViewState.Content.Items) -> Nothing?,
    private val items: List<DeliveryIntervalViewState.Content.Items>
) : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing? {
        val item = items[index]
        return contentType(item)
    }
}
