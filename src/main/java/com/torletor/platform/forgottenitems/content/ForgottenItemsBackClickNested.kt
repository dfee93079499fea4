/*
 * Wraps the view model as a plain () -> Unit callback that sends ForgottenItemsEffect.Back on
 * every call, just as the non-nested back click does.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsBackClickNested(
    private val viewModel: ForgottenItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.effect(ForgottenItemsEffect.Back)
    }
}
