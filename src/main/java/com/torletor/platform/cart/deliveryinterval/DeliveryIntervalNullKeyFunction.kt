/*
 * Key function that returns null for every item it receives.
 */
package com.torletor.platform.cart.deliveryinterval

internal object DeliveryIntervalNullKeyFunction : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
