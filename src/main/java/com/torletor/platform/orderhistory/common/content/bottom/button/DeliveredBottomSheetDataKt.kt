/*
 * Draws the action area of a delivered order's bottom sheet as an extension on
 * DeliveredBottomSheetData, so its flags and listeners are read straight from the receiver. A
 * full-width row always holds FAQ, support and repeat-order buttons, with a receipt button before
 * repeat-order only when isReceiptButtonVisible is set. Below a fixed gap, a primary rate button
 * appears only when isRateButtonVisible is set. Each click just forwards to the matching listener.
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
fun DeliveredBottomSheetData.DeliveredContent(state: SupportViewState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton(onClick = { listeners.onFaqClick() })
        SupportButton(state, onClick = { listeners.onSupportClick() })
        // With the receipt button hidden, SpaceEvenly spreads three buttons instead of four across
        // the width.
        if (isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                modifier = Modifier.testTag("Receipt"),
                size = 32.dp,
                onClick = { listeners.onReceiptClick() }
            )
        }
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_shopping_cart_24,
            text = stringResource(R.string.lp_core_cart_android_repeat),
            modifier = Modifier.testTag("RepeatOrder"),
            size = 32.dp,
            onClick = { listeners.onRepeatOrderClick() }
        )
    }

    // No enclosing Column is emitted here, so the row, spacer and rate button are placed by
    // whatever layout calls DeliveredContent, and stacking them vertically relies on that caller.
    Spacer(modifier = Modifier.height(24.dp))

    if (isRateButtonVisible) {
        // Passes this data's own orderId, deliveryDate and deliveryType to the rate callback, and
        // the last two may be null.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                )
                .testTag("RateOrder"),
            onClick = { listeners.onRateOrderClick(orderId, deliveryDate, deliveryType) },
            text = stringResource(R.string.lp_cart_rate_order),
        )
    }
}
