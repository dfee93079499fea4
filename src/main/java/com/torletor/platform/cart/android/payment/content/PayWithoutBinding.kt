/*
 * Builds one row offering payment without saving the card, with a primary-tinted card icon, a
 * localized title and a trailing chevron. Only the chevron reacts to taps, and it sends two
 * effects through onEffect, leaving the closing of the sheet and the payment itself to the caller.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun PayWithoutBinding(onEffect: (PaymentEffect) -> Unit) {
  val image = CellBodyStart.Image(
    painter = painterResource(R.drawable.lp_core_uikit_ic_credit_card),
    tintColor = LocalAppColors.current.mainPrimary
  )
  val title = CellBodyCenter.Title(stringResource(R.string.lp_core_cart_android_pay_without_saving_card))
  val icon = CellBodyEnd.Icon(
    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
    onClick = {
      onEffect(PaymentEffect.OpenOrCloseBottomSheet(false))
      onEffect(PaymentEffect.NewPayment.PayWithoutBinding)
    },
    tint = { LocalAppColors.current.mainPrimary }
  )
  // The fourth argument is a literal true here, while the other payment rows compute it from the
  // loading state.
  Cells.Cell(CellBodyParameters(image, title, icon, true))
}
