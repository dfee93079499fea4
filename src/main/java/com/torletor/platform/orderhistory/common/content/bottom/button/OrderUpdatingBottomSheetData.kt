/*
 * Defines the data and content for the bottom sheet shown while an order is being updated: FAQ and
 * support buttons side by side, a 24 dp gap, then a primary button to continue editing the order.
 * The composable only forwards clicks to the callbacks held in the data object. It emits its three
 * children without a wrapper, so the stacking is left to the caller's layout.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

data class OrderUpdatingBottomSheetData(
    val listeners: Listeners
) {

    data class Listeners(
        val onChatClick: () -> Unit,
        val onContinueEditOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit
    )
}

@Composable
fun OrderUpdatingContent(
    data: OrderUpdatingBottomSheetData,
    state: SupportViewState
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The listener functions are passed straight in as onClick, with no wrapping lambda.
        FaqButton(onClick = data.listeners.onFaqClick)
        SupportButton(
            state = state,
            onClick = data.listeners.onSupportClick
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // Unlike the rate button in the offline-purchase sheet, this button is always shown, and its
    // EditOrderButton tag lets UI tests find it.
    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag(tag = "EditOrderButton")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
        text = stringResource(R.string.lp_cart_navigate_to_editing),
        onClick = { data.listeners.onContinueEditOrderClick() }
    )
}
