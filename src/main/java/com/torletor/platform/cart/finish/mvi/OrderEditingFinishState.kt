/*
 * Carries a loading flag and a promo-editing flag that defaults to true.
 */
package com.torletor.platform.cart.finish.mvi

data class OrderEditingFinishState(
    val isLoading: Boolean = false,
    val isEditingWithPromo: Boolean = true
)
