package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.health.ApiErrorKind

data class `CartFinishEffect$EditOrderHealth$Error$CartLookup`(
    val kind: ApiErrorKind,
    val traceId: String
) : CartFinishEffect {
    /**
     * Shares its printed name with the Success lookup effect, so compare by type rather than by
     * text.
     */
    override fun toString(): String = "CartLookup(kind=$kind, traceId=$traceId)"
}
