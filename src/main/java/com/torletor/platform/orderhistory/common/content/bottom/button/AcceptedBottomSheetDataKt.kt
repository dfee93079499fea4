/*
 * Renders the action area of an accepted order's bottom sheet from an AcceptedBottomSheetData. It
 * shows a row of FAQ, support and cancel buttons, a 24 dp gap, then up to two optional secondary
 * buttons. Each button only forwards its tap to the matching callback in data.listeners, so the
 * caller decides what every action does. The two flags choose which optional buttons appear, and
 * welcomeScreenName is passed unchanged to the pickup-location callback.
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

/**
 * Emits its children with no wrapping layout, so the row, spacer and optional buttons are arranged
 * by whatever parent layout calls this.
 */
@Composable
fun AcceptedContent(
    data: AcceptedBottomSheetData,
    supportViewState: SupportViewState,
    welcomeScreenName: String
) {
    // SpaceEvenly spreads the three fixed buttons across the full width with equal gaps, and top
    // alignment keeps buttons of different heights lined up at their tops.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton(
            onClick = {
                data.listeners.onFaqClick()
            }
        )

        SupportButton(
            state = supportViewState
        ) {
            data.listeners.onSupportClick()
        }

        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_24,
            text = stringResource(R.string.lp_core_cart_android_cancel),
            modifier = Modifier.testTag("CancelButton"),
            size = 32.dp,
            onClick = {
                data.listeners.onCancelClick()
            }
        )
    }

    Spacer(Modifier.height(24.dp))

    // Each when works as a plain if, and the two flags are independent, so both, one or neither
    // optional button can show, with edit always first.
    when {
        data.isEditOrderButtonVisible -> {
            Buttons.SecondaryButton(
                text = stringResource(R.string.lp_cart_edit_order),
                modifier = Modifier.testTag("EditOrderBottomButton").padding(
                    top = LocalAppDimens.current.largeSpacing,
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
                onClick = { data.listeners.onEditOrderClick() }
            )
        }
    }
    when {
        // Top padding here is mediumSpacing, unlike the edit button's largeSpacing.
        data.isFindPickupLocationButtonVisible -> {
            Buttons.SecondaryButton(
                text = stringResource(R.string.lp_cart_how_find_pickup_location),
                modifier = Modifier.testTag("FindPickupLocationButton").padding(
                    top = LocalAppDimens.current.mediumSpacing,
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
                onClick = {
                    data.listeners.onFindPickupLocationClick(welcomeScreenName)
                }
            )
        }
    }
}
