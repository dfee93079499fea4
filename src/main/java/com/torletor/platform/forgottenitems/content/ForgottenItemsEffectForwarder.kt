/*
 * Forwards every effect it receives straight to the view model's interactor, rather than going
 * through viewModel.effect as the click callbacks do.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsEffectForwarder(
    private val viewModel: ForgottenItemsViewModel,
) : (ForgottenItemsEffect) -> Unit {
    override fun invoke(effect: ForgottenItemsEffect) {
        viewModel.interactor.effect(effect)
    }
}
