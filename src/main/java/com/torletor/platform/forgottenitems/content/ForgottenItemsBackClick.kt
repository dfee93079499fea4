/*
 * Adapts the view model to a no-argument click callback that sends the Back effect each time it is
 * invoked.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsBackClick(
    private val viewModel: ForgottenItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.effect(ForgottenItemsEffect.Back)
    }
}
