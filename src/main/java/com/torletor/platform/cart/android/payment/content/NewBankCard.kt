/*
 * Renders one list row that invites the user to attach a new bank card: a card icon in the main
 * primary colour, a title and a chevron. Only the chevron gets a click handler, and it reports two
 * effects through handleEffect.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * handleEffect is the only way out of this row; the composable keeps no state of its own.
 */
@Composable
internal fun NewBankCard(handleEffect: (PaymentEffect) -> Unit) {
    // On a chevron tap the bottom sheet is first asked to close, and only then is the add-card
    // effect sent, so the handler sees the sheet closing before the card flow begins.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(
                    id = PlatformPaletteContainer.get().drawables.creditCard
                ),
                tintColor = LocalAppColors.current.mainPrimary
            ),
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(id = R.string.lp_core_cart_android_attach_card)
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    handleEffect(PaymentEffect.OpenOrCloseBottomSheet(isOpen = false))
                    handleEffect.invoke(PaymentEffect.NewPayment.Add.Card)
                },
                tint = { LocalAppColors.current.mainPrimary }
            ),
        ),
        modifier = Modifier.testTag("BindCard")
    )
}
