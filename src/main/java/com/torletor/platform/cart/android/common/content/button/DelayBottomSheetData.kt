/*
 * Describes and draws the action buttons of a delay bottom sheet. A data class holds which
 * optional buttons to show and their click callbacks. DelayContent reads it to lay out a
 * full-width row of FAQ and support buttons, plus a receipt button when flagged, followed by
 * vertical spacing.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.IconButtonUiKit

data class DelayBottomSheetData(
    val isReceiptButtonVisible : Boolean,
    val isFindPickupLocationButtonVisible : Boolean = false,
    val listeners : Listeners
) {
    data class Listeners(
        val onChatClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFindPickupLocationClick: () -> Unit,
    )
}

@Composable
fun DelayContent(
    delayBottomSheetData: DelayBottomSheetData,
    state: SupportViewState,
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Each lambda looks up the listener through delayBottomSheetData only when the click
        // happens.
        FaqButton(onClick = { delayBottomSheetData.listeners.onFaqClick() })
        SupportButton(state = state, onClick = { delayBottomSheetData.listeners.onSupportClick() })
        // When false, the receipt button is left out entirely, so the remaining buttons are
        // re-spaced.
        if (delayBottomSheetData.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(id = R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { delayBottomSheetData.listeners.onReceiptClick() }
            )
        }
    }
    // This sits outside the Row, so the caller's layout places it after the row, not inside it.
    Spacer(modifier = Modifier.height(24.dp))
}
