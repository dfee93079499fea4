/*
 * Shows the leave-at-door toggle in checkout when its state is visible, and turns each action on
 * it into CheckoutEffect events sent through onEffect. A toggle sends the settings change before
 * its analytics event. A row tap and the how-it-works link open the same bottom sheet, but only
 * the link also reports analytics.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.checkout.content.LeaveOrderAtDoorToggle
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.LeaveOrderAtDoorViewState
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun LeaveOrderAtDoorSection(
    state: LeaveOrderAtDoorViewState,
    onEffect: (CheckoutEffect) -> Unit,
) {
    if (!state.isVisible) return
    // Horizontal padding comes from the theme dimensions, while the vertical padding is a fixed
    // 12dp.
    val horizontalPadding = LocalAppDimens.current.largeSpacing
    val paddingDimensions = LocalAppDimens.current.paddingDimensions

    Box(
        modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        LeaveOrderAtDoorToggle(
            description = state.message,
            isNew = state.isNewLabelVisible,
            isChecked = state.isChecked,
            showIcon = state.isIconVisible,
            isEnabled = state.isEnabled,
            onCheckedChange = {
                onEffect(CheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus(it, true))
                onEffect(CheckoutEffect.Analytics.LeaveAtDoorPressed(it))
            },
            onRowClick = { onEffect(CheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks) },
            onHowItWorksClick = {
                onEffect(CheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks)
                onEffect(CheckoutEffect.Analytics.InfoLeaveAtDoorPressed)
                onEffect(CheckoutEffect.Analytics.InfoLeaveAtDoor)
            },
        )
    }
}
