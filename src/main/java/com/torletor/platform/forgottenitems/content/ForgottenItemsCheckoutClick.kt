/*
 * Turns a checkout button click into two view-model effects, sent in order: first the
 * PressCheckoutButton analytics event, then CheckoutButtonClick.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class ForgottenItemsCheckoutClick(
    private val viewModel: ForgottenItemsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.effect(ForgottenItemsEffect.Analytics.PressCheckoutButton)
        viewModel.effect(ForgottenItemsEffect.CheckoutButtonClick)
    }
}
