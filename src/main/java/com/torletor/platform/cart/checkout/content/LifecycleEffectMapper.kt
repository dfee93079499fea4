/*
 * Adapts lifecycle callbacks to checkout intents. Each LifecycleState it receives is wrapped in
 * CheckoutEffect.LifecycleChanged and passed to executeIntent, one effect per call.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.view.state.LifecycleState

/**
 * mapper состояния жизненного цикла
 * @param executeIntent колбэк интента
 */
internal class LifecycleEffectMapper(
    private val executeIntent: (CheckoutEffect) -> Unit
) : (LifecycleState) -> Unit {

    override fun invoke(lifecycleState: LifecycleState) {
        executeIntent(CheckoutEffect.LifecycleChanged(lifecycleState))
    }
}
