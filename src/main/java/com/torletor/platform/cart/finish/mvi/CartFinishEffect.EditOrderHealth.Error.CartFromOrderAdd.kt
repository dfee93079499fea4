package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.health.ApiErrorKind

/**
 * Data class equality compares kind and traceId, so each new trace id yields a distinct effect.
 */
data class `CartFinishEffect$EditOrderHealth$Error$CartFromOrderAdd`(
    val kind: ApiErrorKind,
    val traceId: String
) : CartFinishEffect {
    /**
     * The printed name leaves out the outer prefix, so this text alone does not show it is an
     * error.
     */
    override fun toString(): String = "CartFromOrderAdd(kind=$kind, traceId=$traceId)"
}
