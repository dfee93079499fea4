/*
 * Shows the action area of a payment-failure bottom sheet in Compose.
 * PaymentFailureBottomSheetData carries the receipt-button visibility, the loading flag and the
 * click callbacks. PaymentFailureContent reads that data plus a SupportViewState and passes the
 * callbacks to the buttons it draws.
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

data class PaymentFailureBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isLoading: Boolean,
    val listeners: Listeners
) {
    /**
     * Callbacks the caller supplies so button clicks are handled outside the composable.
     */
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRepeatPaymentClick: () -> Unit
    )
}

/**
 * Emits a Row, a Spacer and a button without a wrapping layout, so how they are stacked depends on
 * the caller's parent layout.
 */
@Composable
fun PaymentFailureContent(
    data: PaymentFailureBottomSheetData,
    state: SupportViewState,
) {
    // SpaceEvenly spreads three or four buttons across the full width, depending on whether the
    // receipt button is shown.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        FaqButton(onClick = data.listeners.onFaqClick)

        SupportButton(state = state, onClick = data.listeners.onSupportClick)

        // When false, no receipt button is composed and the remaining three buttons share the
        // width evenly.
        if (data.isReceiptButtonVisible) {
            val receiptIconDescription = stringResource(R.string.lp_cart_receipt)
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = receiptIconDescription,
                size = 32.dp,
                onClick = data.listeners.onReceiptClick,
            )
        }

        // The test tag lets UI tests find the cancel button.
        val cancelIconDescription = stringResource(R.string.lp_core_cart_android_cancel)
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_26dp,
            text = cancelIconDescription,
            size = 32.dp,
            modifier = Modifier.testTag("CancelButton"),
            onClick = data.listeners.onCancelClick
        )
    }

    // Adds to the button's top padding, so the gap above the repeat-payment button is 24dp plus
    // largeSpacing.
    Spacer(modifier = Modifier.height(24.dp))

    val repeatPaymentButtonText = stringResource(R.string.lp_cart_repeat_payment)
    // isLoading comes straight from the data, so the caller controls the button's loading state.
    Buttons.PrimaryButton(
        text = repeatPaymentButtonText,
        modifier = Modifier
            .testTag("RepeatPaymentButton")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
        isLoading = data.isLoading,
        onClick = data.listeners.onRepeatPaymentClick,
    )
}
