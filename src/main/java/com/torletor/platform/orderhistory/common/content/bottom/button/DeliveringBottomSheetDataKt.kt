/*
 * Draws the button row of an order's bottom sheet in two variants, and both read a
 * DeliveringBottomSheetData and a SupportViewState. Each button's click runs the matching callback
 * from data.listeners. The receipt button appears only when isReceiptButtonVisible is true. The
 * assemble-complete variant adds a cancel button at the end, and both variants emit a 24 dp spacer
 * after the row.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.torletor.uikit.components.IconButtonUiKit

/**
 * Shows FAQ, support and, if enabled, receipt, with no cancel button.
 */
@Composable
internal fun DeliveringContent(
    data: DeliveringBottomSheetData,
    supportViewState: SupportViewState,
) {
    // SpaceEvenly spreads the two or three buttons with equal gaps, so hiding the receipt button
    // widens the gaps instead of leaving a hole.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        SupportButton(
            state = supportViewState,
            onClick = { data.listeners.onSupportClick() },
        )
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() },
            )
        }
    }
    // Emitted into the caller's layout beside the Row, not inside it, so it adds space below the
    // row only when the parent stacks its children vertically.
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Same row as DeliveringContent plus a cancel button tagged for UI tests.
 */
@Composable
internal fun DeliveryAssembleCompleteContent(
    data: DeliveringBottomSheetData,
    supportViewState: SupportViewState,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        SupportButton(
            state = supportViewState,
            onClick = { data.listeners.onSupportClick() },
        )
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() },
            )
        }
        // Always shown here as the last button, so the row holds three or four buttons.
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_24,
            modifier = Modifier.testTag("CancelButton"),
            text = stringResource(R.string.lp_core_cart_android_cancel),
            size = 32.dp,
            onClick = { data.listeners.onCancelClick() },
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
}
