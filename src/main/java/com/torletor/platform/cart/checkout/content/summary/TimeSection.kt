/*
 * Draws the delivery or pickup time row of checkout and, only under high demand, a pink
 * non-clickable warning beneath it. The row's icon and tint follow the warning state, and its
 * title follows isPickup. The subtitle is the already formatted selected interval. When the time
 * is locked, the row shows a lock and is disabled; otherwise a chevron sends a navigation effect
 * that opens the time choice.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.ShipmentTimePressedSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld.DeliveryIntervalsViewState.NewTimingIntervalViewState.WarningViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors

@Composable
fun TimeSection(
    cvsn: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit
) {
    // Three places compare this value with HIGH_DEMAND: the icon, the tint and the banner. Any
    // other value gives the watch icon, the primary tint and no banner, so the lightning icon and
    // the warning always appear together.
    val warningViewState = cvsn.deliveryIntervalsViewState.warningViewState
    // This one flag drives both the trailing element and the row's enabled state, so a locked row
    // shows a lock and is disabled at the same time.
    val isLocked = cvsn.isDeliveryTimeLocked

    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(
                    id = if (warningViewState == WarningViewState.HIGH_DEMAND) R.drawable.lp_core_uikit_ic_lightning_24
                    else R.drawable.lp_core_uikit_ic_watch_fill_24
                ),
                tint = if (warningViewState == WarningViewState.HIGH_DEMAND) {
                    { LocalAppColors.current.accentPurple }
                } else {
                    { LocalAppColors.current.mainPrimary }
                }
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(
                    id = if (cvsn.isPickup)
                        R.string.lp_cart_deliver_interval_pickup_title_1
                    else
                        R.string.lp_cart_deliver_interval_title
                ),
                testTagSubtitle = "DeliveryOrPickupTimeValue",
                subtitle = cvsn.selectedDeliveryIntervalFormatted
            ),
            bodyEnd = if (isLocked) {
                // The lock carries no click handler, so a locked row offers no way to open the
                // time choice.
                CellBodyEnd.Lock
            } else {
                // The chevron's click lambda is remembered keyed on onEffect. It always reports
                // ShipmentTimePressedSource.CHECKOUT as the source of the navigation.
                CellBodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = remember(onEffect) {
                        { onEffect(CheckoutEffect.Navigation.DeliveryTime(ShipmentTimePressedSource.CHECKOUT)) }
                    },
                    tint = { LocalAppColors.current.mainPrimary }
                )
            },
            enabled = !isLocked
        ),
        modifier = Modifier.testTag("DeliveryOrPickupTimeButton")
    )

    // Показываем предупреждение о повышенном спросе
    if (warningViewState == WarningViewState.HIGH_DEMAND) {
        // The top padding is a fixed 6.dp, while the side and bottom padding come from the theme
        // dimensions.
        NonClickArea(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = 6.dp,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.smallSpacing
                )
                .testTag("IncreasedDemandWarning"),
            text = stringResource(id = R.string.lp_cart_delivery_interval_high_demand_warning),
            colors = NonClickAreaColors.Pink
        )
    }
}
