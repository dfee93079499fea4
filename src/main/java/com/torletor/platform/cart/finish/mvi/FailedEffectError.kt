package com.torletor.platform.cart.finish.mvi

/**
 * Pairs the effect that failed with the throwable it raised.
 */
internal data class FailedEffectError(
    val effect: CartFinishEffect,
    val throwable: Throwable,
)
