package com.torletor.platform.cart.finish.mvi

/**
 * alcoholEnabled is part of equality, so the same trace id with a different flag is a new effect.
 */
data class `CartFinishEffect$EditOrderHealth$Success$UserAddressDeliveryIntervalSearchSynced`(
    val traceId: String,
    val alcoholEnabled: Boolean
) : CartFinishEffect {
    override fun toString(): String =
        "UserAddressDeliveryIntervalSearchSynced(traceId=$traceId, alcoholEnabled=$alcoholEnabled)"
}
