/*
 * Pairs a failed cart-finish effect with a network error rather than a throwable.
 */
package com.torletor.platform.cart.finish.mvi

import com.lansatec.core.error.errors.BaseNetworkError

data class FailedEffectErrorNew(
    val failedEffect: CartFinishEffect,
    val baseNetworkError: BaseNetworkError,
)
