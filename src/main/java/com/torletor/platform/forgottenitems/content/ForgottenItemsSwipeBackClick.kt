/*
 * Gives the screen a no-argument callback that sends the SwipeBack effect to the view model on
 * each call.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsSwipeBackClick(
    private val viewModel: ForgottenItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.effect(ForgottenItemsEffect.SwipeBack)
    }
}
