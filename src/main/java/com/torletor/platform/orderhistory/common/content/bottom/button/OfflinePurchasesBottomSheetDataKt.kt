/*
 * Draws the body of the offline-purchase bottom sheet: a full-width row with FAQ and support
 * buttons spaced evenly, a fixed 24 dp gap, then an optional primary button to rate the purchase.
 * It emits these children without a wrapping layout, so the caller's layout stacks them. Every
 * click is forwarded to the listeners in the passed data. SupportViewState only feeds the support
 * button.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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

@Composable
internal fun OfflinePurchasesContent(
    data: OfflinePurchasesBottomSheetData,
    supportState: SupportViewState
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier.fillMaxWidth()
    ) {
        FaqButton(
            onClick = {
                data.listeners.onFaqClick()
            }
        )

        SupportButton(
            state = supportState,
            onClick = {
                data.listeners.onSupportClick()
            }
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    // When the flag is false, the sheet ends with the spacer.
    if (data.isRateButtonVisible) {
        // Padding comes from the app-wide dimens, and the RateOrder tag lets UI tests find this
        // button.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                ).testTag("RateOrder"),
            text = stringResource(id = R.string.lp_cart_rate_purchase),
            onClick = { data.listeners.onOfflinePurchaseRateClick(data.orderId, null, null) }
        )
    }
}
