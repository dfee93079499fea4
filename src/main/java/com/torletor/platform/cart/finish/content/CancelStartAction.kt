/*
 * Adapts onEvent into a no-argument callback that sends PromoEffect.Cancel.Start on each call.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.mvi.effect.PromoEffect

class CancelStartAction(
    private val onEvent: (PromoEffect) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        onEvent(PromoEffect.Cancel.Start)
    }
}
