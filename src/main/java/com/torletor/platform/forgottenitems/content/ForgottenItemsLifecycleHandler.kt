/*
 * Returns a callback that wraps each LifecycleState it receives in
 * ForgottenItemsEffect.LifecycleChanged and sends it to the view model's interactor.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.view.state.LifecycleState

// Forwards lifecycle changes to the view model's interactor.
private fun forgottenItemsLifecycleHandler(
    viewModel: ForgottenItemsViewModel
): (LifecycleState) -> Unit {
    return { lifecycleState ->
        viewModel.interactor.effect(ForgottenItemsEffect.LifecycleChanged(lifecycleState))
    }
}
