/*
 * Shows one payment method as a cell with an error subtitle and a repeat action. Tapping the
 * action sends ShowBanksBottomSheet through onEffect. The whole cell, including the action, is
 * disabled while state.isLoading is true.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun WrongPaymentMethodWithoutOrder(
    item: PaymentViewState.PaymentMethodItem,
    state: PaymentViewState,
    onEffect: (PaymentEffect) -> Unit,
) {
    val repeatText = stringResource(R.string.lp_core_cart_android_repeat)
    // Keying remember on onEffect keeps the same click lambda across recompositions, so the cell
    // gets a stable callback. A new onEffect instance rebuilds the lambda so it never calls a
    // stale handler.
    val onRepeatClick = remember(onEffect) { { onEffect(PaymentEffect.ShowBanksBottomSheet) } }
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(painter = painterResource(item.iconId)),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = item.title,
                subtitle = stringResource(R.string.lp_core_cart_android_sbp_wrong),
                isSubtitleError = true
            ),
            bodyEnd = CellBodyEnd.ActionText(text = repeatText, onClick = onRepeatClick),
            enabled = !state.isLoading
        )
    )
}
