/*
 * Pairs a cart-finish effect that failed with the throwable it raised.
 */
package com.torletor.platform.cart.finish.mvi

data class FailedEffectError(
    val failedEffect: CartFinishEffect,
    val throwable: Throwable,
)
