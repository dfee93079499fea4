package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.health.ApiErrorKind

data class `CartFinishEffect$EditOrderHealth$Error$CartItemClearAdd`(
    val kind: ApiErrorKind,
    val traceId: String
) : CartFinishEffect {
    /**
     * The Success variant prints the same name; only the kind field marks this one as a failure.
     */
    override fun toString(): String = "CartItemClearAdd(kind=$kind, traceId=$traceId)"
}
