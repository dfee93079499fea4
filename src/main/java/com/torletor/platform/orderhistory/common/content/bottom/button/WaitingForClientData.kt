/*
 * Renders the bottom area of an order screen while the order waits for the client: a row of FAQ,
 * support and cancel icon buttons, then a raised panel with a primary button and an optional
 * pickup-location button. WaitingForClientData supplies the visibility flag and click callbacks,
 * and WaitingForClientContent routes each click to its callback. The orderId is passed on only to
 * the pickup-location callback.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconButtonUiKit

/**
 * isFindPickupLocationButtonVisible and listeners have no defaults, so every caller must supply
 * them, while the two other flags default to false.
 */
data class WaitingForClientData(
    val isReceiptButtonVisible: Boolean = false,
    val willBeSoonButtonEnabled: Boolean = false,
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners,
) {
    /**
     * Only the four parameters declared with val become properties that WaitingForClientContent
     * can call. The other three are plain constructor arguments that the class does not keep.
     */
    class Listeners(
        onReceiptClick: () -> Unit,
        val onCancelClick: () -> Unit,
        onWillBeSoonClick: () -> Unit,
        onOutOfTimeClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFindPickupLocationClick: (String) -> Unit,
    )
}

@Composable
fun WaitingForClientContent(
    data: WaitingForClientData,
    state: SupportViewState,
    orderId: String,
) {
    // SpaceEvenly gives the three buttons equal gaps, and Top alignment keeps their icons level
    // when their labels differ in height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        FaqButton(
            onClick = { data.listeners.onFaqClick() },
        )
        SupportButton(
            state = state,
            onClick = { data.listeners.onSupportClick() },
        )
        // The test tag gives UI tests a stable handle on the cancel button.
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_26dp,
            text = stringResource(id = R.string.lp_core_cart_android_cancel),
            modifier = Modifier.testTag("CancelButton"),
            size = 32.dp,
            onClick = { data.listeners.onCancelClick() },
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // The shadow and the background use the same shape, so the shadow follows the 20dp top
    // corners. Padding comes after the background, so the 11dp vertical inset lies inside the
    // coloured panel.
    Column(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            )
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            )
            .padding(vertical = 11.dp),
    ) {
        // The primary button has no action while waiting for the client
        Buttons.PrimaryButton(
            modifier = Modifier.padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
            text = stringResource(id = R.string.lp_cart_status_will_be_soon_preparing_button),
            onClick = {},
        )
        // When the flag is false, the panel holds only the primary button. The click passes the
        // orderId given to WaitingForClientContent, so the callback knows which order it concerns.
        if (data.isFindPickupLocationButtonVisible) {
            Buttons.SecondaryButton(
                modifier = Modifier.padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing,
                ),
                text = stringResource(id = R.string.lp_cart_how_find_pickup_location),
                onClick = { data.listeners.onFindPickupLocationClick(orderId) },
            )
        }
    }
}
