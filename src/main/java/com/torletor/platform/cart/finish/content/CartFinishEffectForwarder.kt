/*
 * Passes each CartFinishEffect unchanged to the interactor in the view model's dependencies,
 * looking it up again on every call.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartFinishEffectForwarder(
    private val viewModel: CartFinishViewModel
) : Function1<CartFinishEffect, Unit> {

    override fun invoke(added: CartFinishEffect) {
        viewModel.dependencies.interactor.effect(added)
    }
}
