package com.torletor.platform.cart.finish.mvi

/**
 * orderId is kept as given; nothing here checks that it is non-empty.
 */
data class `CartFinishEffect$RepeatOrder$RequestFromDeeplink`(
    val orderId: String
) : CartFinishEffect {
    override fun toString(): String = "RequestFromDeeplink(orderId=$orderId)"
}
