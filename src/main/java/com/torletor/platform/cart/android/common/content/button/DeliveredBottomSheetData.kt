/*
 * Holds the state of a bottom sheet for a delivered order and draws its content: a row of evenly
 * spaced action buttons, a fixed gap, then an optional primary rate button. The data class bundles
 * the order's identifiers, visibility flags and click callbacks. DeliveredContent reads the flags
 * to decide which optional buttons appear. It forwards each click to the matching callback and
 * hands the rate callback the order fields straight from the same data.
 */
package com.torletor.platform.cart.android.common.content.button

import java.util.Date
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
import com.torletor.uikit.components.IconButtonUiKitColors

/**
 * Immutable input for DeliveredContent; the two Visible flags gate optional buttons, and orderId,
 * deliveryDate and deliveryType are only passed on to onRateOrderClick.
 */
data class DeliveredBottomSheetData(
    val orderId: String,
    val isReceiptButtonVisible: Boolean,
    val isRateButtonVisible: Boolean,
    val listeners: Listeners,
    val isPickup: Boolean,
    val deliveryDate: Date?,
    val deliveryType: String?
) {
    /**
     * Click handlers the buttons call back into; onRateOrderClick receives the order fields so its
     * handler needs no other state.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRateOrderClick: (orderId: String, deliveryDate: Date?, deliveryType: String?) -> Unit,
        val onSupportClick: () -> Unit
    )
}

/**
 * Emits a Row, a Spacer and an optional button with no wrapping layout, so how they stack depends
 * on the caller's parent layout.
 */
@Composable
internal fun DeliveredContent(
    data: DeliveredBottomSheetData,
    supportState: SupportViewState,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        FaqButton { data.listeners.onFaqClick() }
        SupportButton(
            state = supportState,
            onClick = data.listeners.onSupportClick,
        )
        // With the receipt flag false the row holds three buttons instead of four, and SpaceEvenly
        // redistributes the gaps.
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                stringResource(R.string.lp_cart_receipt),
                Modifier.testTag("Receipt"),
                IconButtonUiKitColors.Light,
                32.dp,
                { data.listeners.onReceiptClick() },
            )
        }
        IconButtonUiKit(
            R.drawable.lp_core_uikit_ic_shopping_cart_24,
            stringResource(R.string.lp_core_cart_android_repeat),
            Modifier.testTag("RepeatOrder"),
            IconButtonUiKitColors.Light,
            32.dp,
            { data.listeners.onRepeatOrderClick() },
        )
    }
    // The 24dp gap is emitted even when the rate button is hidden.
    Spacer(Modifier.height(24.dp))
    if (data.isRateButtonVisible) {
        // The dimens object is the receiver here, supplying largeSpacing and mediumSpacing to the
        // padding.
        with(LocalAppDimens.current) {
            // Null deliveryDate or deliveryType are forwarded unchanged to the callback.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(start = largeSpacing, top = largeSpacing, end = largeSpacing, bottom = mediumSpacing)
                    .testTag("RateOrder"),
                text = stringResource(R.string.lp_cart_rate_order),
                onClick = {
                    data.listeners.onRateOrderClick(
                        data.orderId,
                        data.deliveryDate,
                        data.deliveryType,
                    )
                },
            )
        }
    }
}
