/*
 * Passes each effect it is handed directly to the view model's interactor, rather than through
 * viewModel.effect as the click callbacks do.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsPreviewEffectForwarder(
    private val viewModel: ForgottenItemsViewModel,
) : (ForgottenItemsEffect) -> Unit {
    override fun invoke(effect: ForgottenItemsEffect) {
        viewModel.interactor.effect(effect)
    }
}
