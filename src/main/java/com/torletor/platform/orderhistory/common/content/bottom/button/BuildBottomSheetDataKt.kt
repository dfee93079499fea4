/*
 * Draws the bottom sheet's button area from BuildBottomSheetData. It shows a row of FAQ, support,
 * an optional receipt button and cancel, then a fixed gap, then an optional pickup-location
 * button. Each button only forwards its click to the matching callback in listeners. The
 * visibility flags decide whether the receipt and pickup buttons are drawn at all.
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
 * As an extension on BuildBottomSheetData, this reads the flags and listeners directly. The state
 * argument goes only to SupportButton, and location is passed unchanged to the pickup callback.
 */
@Composable
internal fun BuildBottomSheetData.BuildContent(
    state: SupportViewState,
    location: String
) {
    // SpaceEvenly spreads three or four buttons evenly, so hiding the receipt button widens the
    // gaps rather than leaving a hole.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {

        FaqButton(
            onClick = { listeners.onFaqClick() }
        )

        SupportButton(
            state = state,
            onClick = { listeners.onSupportClick() }
        )

        if (isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32f.dp,
                onClick = { listeners.onReceiptClick() }
            )
        }

        // UI tests find the cancel button by this test tag, so renaming the tag breaks those
        // lookups.
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_24,
            text = stringResource(R.string.lp_core_cart_android_cancel),
            modifier = Modifier.testTag("CancelButton"),
            size = 32f.dp,
            onClick = { listeners.onCancelClick() }
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    // When this flag is false, nothing follows the spacer, so the 24 dp gap stays at the bottom.
    if (isFindPickupLocationButtonVisible) {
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
            onClick = { listeners.onFindPickupLocationClick(location) }
        )
    }
}
