/*
 * Draws a delay bottom sheet's buttons from a DelayBottomSheetData. An evenly spaced row always
 * shows the FAQ and support buttons, plus a receipt icon button when flagged. A fixed spacer
 * follows, then an optional pickup-location button. These three pieces are emitted straight into
 * the caller's layout, so the parent decides how they stack.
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
import com.torletor.uikit.components.IconButtonUiKit

@Composable
fun DelayContent(
    data: DelayBottomSheetData,
    supportViewState: SupportViewState,
    orderNumber: String
) {
    // This gap feeds the Spacer below, which is added even when the pickup button is hidden.
    val iconButtonsSpacing = 24.dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        // The support button's look comes from supportViewState, which is passed in separately
        // from data.
        SupportButton(state = supportViewState, onClick = { data.listeners.onSupportClick() })
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() }
            )
        }
    }
    Spacer(modifier = Modifier.height(iconButtonsSpacing))
    if (data.isFindPickupLocationButtonVisible) {
        // The order number comes from the caller rather than data and is handed to the listener on
        // click. The testTag lets UI tests find this button.
        Buttons.SecondaryButton(
            text = stringResource(R.string.lp_cart_how_find_pickup_location),
            modifier = Modifier
                .testTag("FindPickupLocationButton")
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
            onClick = { data.listeners.onFindPickupLocationClick(orderNumber) }
        )
    }
}
