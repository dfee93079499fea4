/*
 * Serves as a no-argument callback that reports a close click to the view model as the CloseClick
 * effect on each call.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsCloseClick(
    private val viewModel: ForgottenItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.effect(ForgottenItemsEffect.CloseClick)
    }
}
