/*
 * Handles back on the delivery interval screen: each call clears focus, hides the soft keyboard
 * and reports a back navigation with no interval selected to the view model's interactor.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect

internal class ClearFocusAndNavigateBack(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val model: DeliveryIntervalViewModel,
) : () -> Unit {

    override fun invoke() {
        manager.clearFocus(false)
        // The controller can be null, and then only focus is cleared before navigating back.
        controller?.hide()
        model.interactor.effect(
            DeliveryIntervalEffect.NavigationBack(
                intervalSelected = false
            )
        )
    }
}
