/*
 * Builds a bottom-sheet row of action buttons from a data holder that carries click callbacks and
 * a receipt-visibility flag. Each button forwards its click to the matching listener, so the
 * caller owns all behavior. Both composables show FAQ, support and an optional receipt button
 * spread evenly across the full width; only the assemble-complete variant adds a cancel button.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.IconButtonUiKit

internal data class DeliveringBottomSheetData(
    val listeners: Listeners,
    val isReceiptButtonVisible: Boolean,
) {
    /**
     * Groups the callbacks so the composables read them at click time through data.listeners
     * instead of taking each as a parameter.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onCancelClick: () -> Unit,
    )
}

@Composable
internal fun DeliveringContent(data: DeliveringBottomSheetData, state: SupportViewState) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        // Unlike the FAQ button, the support button also receives the support view state.
        SupportButton(state = state, onClick = { data.listeners.onSupportClick() })
        // When false, the receipt button is left out entirely and SpaceEvenly spreads the
        // remaining buttons across the row.
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() }
            )
        }
    }
    // Emitted after the Row, not inside it, so where this 24dp gap lands depends on the caller's
    // parent layout.
    Spacer(Modifier.height(24.dp))
}

@Composable
internal fun DeliveryAssembleCompleteContent(data: DeliveringBottomSheetData, state: SupportViewState) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        SupportButton(state = state, onClick = { data.listeners.onSupportClick() })
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() }
            )
        }
        // The test tag lets UI tests locate the cancel button; no other button here has one.
        IconButtonUiKit(
            modifier = Modifier.testTag("CancelButton"),
            iconRes = R.drawable.lp_core_uikit_ic_cancel_24,
            text = stringResource(R.string.lp_core_cart_android_cancel),
            size = 32.dp,
            onClick = { data.listeners.onCancelClick() }
        )
    }
    // The same trailing 24dp gap as DeliveringContent, also placed by the caller's layout.
    Spacer(Modifier.height(24.dp))
}
