/*
 * Renders a row of FAQ, support, optional receipt and hide buttons, followed by a spacer and a
 * repeat-order button, all driven by CancelledBottomSheetData. Each button forwards its click to
 * the matching listener, and the hide button also passes the order id. The support button's state
 * comes from the separate SupportViewState. The row, spacer and primary button are emitted
 * straight into the caller's layout, so the caller's container decides how they stack.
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
fun CancelledContent(
    data: CancelledBottomSheetData,
    state: SupportViewState
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton {
            data.listeners.onFaqClick()
        }

        SupportButton(
            state = state,
            onClick = {
                data.listeners.onSupportClick()
            }
        )

        // When this flag is false, the row holds only three buttons, spaced evenly across the full
        // width.
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(id = R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = data.listeners.onReceiptClick,
            )
        }

        // The lambda reads orderId when clicked and hands it to the hide listener, and the test
        // tag lets UI tests find this button.
        IconButtonUiKit(
            iconRes = R.drawable.ic_core_uikit_cancel,
            text = stringResource(id = R.string.lp_core_cart_android_hide),
            modifier = Modifier.testTag("HideFromOrderButton"),
            size = 32.dp,
            onClick = { data.listeners.onHideFromHistoryClick(data.orderId) },
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    // The spinner follows isRepeatingInProgress, and the app's LocalAppDimens spacing is applied
    // as horizontal padding first, then top and bottom padding.
    Buttons.PrimaryButton(
        text = stringResource(id = R.string.lp_cart_repeat_order),
        isLoading = data.isRepeatingInProgress,
        modifier = Modifier
            .testTag("RepeatOrder")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        onClick = data.listeners.onRepeatOrderClick,
    )
}
