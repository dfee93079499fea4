package com.torletor.platform.cart.finish.mvi

data class `CartFinishEffect$EditOrderHealth$Success$CartLookup`(
    val traceId: String
) : CartFinishEffect {
    override fun toString(): String = "CartLookup(traceId=$traceId)"
}
