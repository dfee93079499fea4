/*
 * Defines the data for the payment-failure bottom sheet and draws its body from that data. The
 * composable lays out a row of FAQ, support, optional receipt and cancel buttons, then a 24 dp
 * gap, then a primary repeat-payment button, and each tap goes to its callback in Listeners. Only
 * the two flags in PaymentFailureBottomSheetData decide whether the receipt button appears and
 * whether the main button is loading. Callers change the sheet by passing a new data instance.
 */
package com.torletor.platform.cart.android.common.content.button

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
 * isReceiptButtonVisible adds the receipt button to the row. isLoading is passed straight to the
 * repeat-payment button.
 */
data class PaymentFailureBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isLoading: Boolean,
    val listeners: Listeners,
) {
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRepeatPaymentClick: () -> Unit,
    )
}

@Composable
internal fun PaymentFailureContent(data: PaymentFailureBottomSheetData, state: SupportViewState) {
    // Shared by the receipt and cancel icon buttons so both draw at the same 32 dp size.
    val supportIconSize = 32.dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        SupportButton(state = state, onClick = { data.listeners.onSupportClick() })
        // When false, the row holds three buttons instead of four, and SpaceEvenly spreads the
        // remaining gaps equally.
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = supportIconSize,
                onClick = { data.listeners.onReceiptClick() },
            )
        }
        // Cancel is shown in every case, and its test tag lets UI tests locate it.
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_cancel_26dp,
            text = stringResource(R.string.lp_core_cart_android_cancel),
            modifier = Modifier.testTag("CancelButton"),
            size = supportIconSize,
            onClick = { data.listeners.onCancelClick() },
        )
    }

    Spacer(Modifier.height(24.dp))
    // The padding reads LocalAppDimens.current for each side instead of caching it, which gives
    // the same large, large, large and medium spacing as the order-updating sheet.
    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag("RepeatPaymentButton")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        text = stringResource(R.string.lp_cart_repeat_payment),
        isLoading = data.isLoading,
        onClick = { data.listeners.onRepeatPaymentClick() },
    )
}
