/*
 * Composes the pickup checklist rows: the pickup time description, a link explaining how to find
 * the pickup location, the order sum, a fixed notice and an optional QR code reminder. Taps are
 * not handled here; they are reported upward as OrderChecklistEffect values through the supplied
 * callback.
 */
package com.torletor.platform.cart.orderchecklist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.about.content.AboutOrderItem
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun HowSearchLocation(onEffect: (OrderChecklistEffect) -> Unit) {
    Row(
        modifier = Modifier.padding(
            start = 40.dp,
            bottom = 12.dp
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The lambda is remembered per onEffect, so it keeps its identity across recompositions
        // and is rebuilt only when a different callback arrives.
        val onClick = remember(onEffect) {
            {
                // The analytics effect is sent before the navigation effect, both through the same
                // callback.
                onEffect(OrderChecklistEffect.Analytics.PlaceCncPressed)
                onEffect(OrderChecklistEffect.Navigation.OpenFindPickupLocation)
            }
        }

        Texts.BodyBold(
            text = stringResource(R.string.lp_cart_how_find_pickup_location),
            modifier = Modifier
                .padding(end = 6.dp)
                .clickableWithoutIndication(onClick),
            color = LocalAppColors.current.mainPrimary
        )
    }
}

@Composable
fun PickupCheckList(
    state: OrderChecklistViewState.Pickup,
    sendEffect: (OrderChecklistEffect) -> Unit
) {
    // Invoking the lambda runs its composable text building inside this composition.
    AboutOrderItem(
        description = state.pickupInfoDescription(),
        drawableId = R.drawable.lp_core_uikit_ic_watch_fill_24,
        testTag = "PickupTimeValue"
    )

    HowSearchLocation(sendEffect)

    AboutOrderItem(
        description = state.orderSumDescription,
        drawableId = R.drawable.lp_core_uikit_cashbox_24,
        testTag = "OrderSumValue"
    )

    AboutOrderItem(
        description = stringResource(R.string.lp_cart_status_about_pickup_desc_two),
        drawableId = R.drawable.lp_core_uikit_ic_minimarket_24,
        testTag = "WillBeSoonValue"
    )
    // The QR reminder is the only conditional row; all the other rows always show.
    if (state.isVisibleReminderQrCode) {
        AboutOrderItem(
            description = stringResource(R.string.lp_cart_about_order_qr_code),
            drawableId = R.drawable.lp_core_uikit_ic_scan_24,
            testTag = "ReceiveByQrValue"
        )
    }
}
