package com.torletor.platform.cart.finish.mvi

/**
 * The only state is a loading flag, so copy() toggles it.
 */
data class OrderEditingFinishState(
    val isLoading: Boolean
)
