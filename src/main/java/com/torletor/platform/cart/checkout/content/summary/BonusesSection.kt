/*
 * Shows the loyalty-points cell in the checkout summary. It appears only when the points view
 * state has a title, the order is not pickup and loyalty points are supported. The cell's end slot
 * is picked from the points end state, and user actions go back to the caller through onEffect as
 * CheckoutEffect.Points effects.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.cart.common.viewstate.promo.PointsViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun BonusesSection(
    cvsn: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit
) {
    // The title doubles as the visibility gate, so a null pointsTitle emits nothing even when
    // points are supported.
    val pointsViewState = cvsn.promoAndPointsViewState.pointsViewState
    val title = pointsViewState.pointsTitle
    val end = pointsViewState.pointsEnd
    if (title != null) {
        // All three conditions must hold, otherwise the composable emits no UI at all.
        if (!cvsn.isPickup && cvsn.supportsLoyaltyPoints) Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Icon(
                    painter = painterResource(
                        id = PlatformPaletteContainer.get().drawables.points
                    ),
                    tint = { Color.Unspecified },
                ),
                bodyCenter = pointsViewState.pointsSubtitle?.let { subtitle ->
                    CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = pointsViewState.pointsTitle,
                        testTagTitle = "PointsApplyValue",
                        subtitle = subtitle,
                    )
                } ?: CellBodyCenter.Title(title = pointsViewState.pointsTitle),
                bodyEnd = when (end) {
                    // The Action end shows an "update" text link that asks for a points refresh
                    // rather than toggling anything.
                    PointsViewState.PointsEnd.Action -> {
                        val actionText = stringResource(R.string.lp_cart_update)
                        // Keying remember on onEffect keeps the same lambda across recompositions,
                        // so the cell parameters stay equal unless the callback itself changes.
                        val onApply =
                            remember(onEffect) { { onEffect(CheckoutEffect.Points.Refresh) } }
                        CellBodyEnd.ActionText(
                            text = actionText,
                            onClick = onApply,
                        )
                    }

                    is PointsViewState.PointsEnd.Switch -> {
                        // The new Boolean is ignored and a plain Switch effect is sent, so the
                        // switch only changes position once the view state delivers a new
                        // isChecked.
                        CellBodyEnd.Switch(
                            testTag = "ApplyPointsSwitch",
                            checked = end.isChecked,
                            enabled = true,
                            onCheck = remember(onEffect) {
                                { _: Boolean -> onEffect(CheckoutEffect.Points.Switch) }
                            },
                        )
                    }

                    PointsViewState.PointsEnd.Loading -> CellBodyEnd.Loader
                    PointsViewState.PointsEnd.Locked -> CellBodyEnd.Lock

                    else -> {
                        // Any end value not matched above falls back to an empty end slot.
                        CellBodyEnd.Empty {}
                    }
                },
            ),
            modifier = Modifier.testTag("PointsApplyButton"),
            onClick = {},
            false,
        )
    }
}
