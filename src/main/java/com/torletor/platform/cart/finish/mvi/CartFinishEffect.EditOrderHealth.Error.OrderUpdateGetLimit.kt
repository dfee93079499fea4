package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.health.ApiErrorKind

data class `CartFinishEffect$EditOrderHealth$Error$OrderUpdateGetLimit`(
    val kind: ApiErrorKind,
    val traceId: String
) : CartFinishEffect {
    override fun toString(): String = "OrderUpdateGetLimit(kind=$kind, traceId=$traceId)"
}
