package com.torletor.platform.cart.finish.mvi

/**
 * Whether the finish request is loading, and whether editing keeps the promocode.
 */
data class OrderEditingFinishState(
    val isLoading: Boolean = false,
    val isEditingWithPromo: Boolean = true
)
