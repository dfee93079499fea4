package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.health.ApiErrorKind

data class `CartFinishEffect$EditOrderHealth$Error$UserAddressDeliveryIntervalSearchsynced`(
    val kind: ApiErrorKind,
    val traceId: String
) : CartFinishEffect {
    override fun toString(): String = "UserAddressDeliveryIntervalSearchsynced(kind=$kind, traceId=$traceId)"
}
