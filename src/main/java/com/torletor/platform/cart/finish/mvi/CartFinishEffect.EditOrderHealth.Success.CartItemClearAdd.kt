package com.torletor.platform.cart.finish.mvi

data class `CartFinishEffect$EditOrderHealth$Success$CartItemClearAdd`(
    val traceId: String
) : CartFinishEffect {
    override fun toString(): String = "CartItemClearAdd(traceId=$traceId)"
}
