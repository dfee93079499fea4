/*
 * Builds a read-only row for a pending payment method. It shows the item's icon and title over a
 * highlighted, localized pending subtitle, with a lock where other rows place a radio button or
 * delete icon. It takes no effect callback, so the row sends no actions.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun PendingPaymentMethodWithoutOrder(
  item: PaymentViewState.PaymentMethodItem,
  state: PaymentViewState
) {
  val modifier = Modifier.testTag("Item")
  val center = CellBodyCenter.Subtitled.TitleWithSubtitle(
    title = item.title,
    subtitle = stringResource(R.string.lp_core_cart_android_sbp_pending),
    isSubtitleHighlighted = true
  )
  val image = CellBodyStart.Image(painterResource(item.iconId))
  // The row is disabled only while the state is loading, since this row has no edit mode.
  val isEnabled = !state.isLoading
  Cells.Cell(CellBodyParameters(image, center, CellBodyEnd.Lock, isEnabled), modifier)
}
