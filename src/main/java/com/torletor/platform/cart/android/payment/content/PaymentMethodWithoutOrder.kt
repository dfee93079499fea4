/*
 * Builds one row for a saved payment method and picks its trailing control from the view state. In
 * edit mode the row offers deletion. While a removal runs, the checked row shows a loader and the
 * other rows show a disabled icon. Outside edit mode a radio button selects the method. While
 * state.isLoading is true, both the radio button and the cell are disabled.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentMethodAction
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun PaymentMethodWithoutOrder(
  item: PaymentViewState.PaymentMethodItem,
  state: PaymentViewState,
  onEffect: (PaymentEffect) -> Unit
) {
  val useShimmer = state.isLoading
  val title = item.title
  // idForUserX is set to the title only when the title has no match for regexNoRusAlph.
  val center = if (title.contains(regexNoRusAlph)) {
    CellBodyCenter.Title(title = title)
  } else {
    CellBodyCenter.Title(title = title, idForUserX = title)
  }
  // The cast throws ClassCastException for any action other than PaymentMethodAction.Default, so
  // only such items may be passed here.
  val action = item.action as PaymentMethodAction.Default
  val isChecked = action.isSelected
  val bodyEnd: CellBodyEnd = if (state.editStateWithoutOrder) {
    if (!state.isLoadingRemove) {
      CellBodyEnd.Icon(
        painter = painterResource(R.drawable.lp_cart_ic_payment_delete),
        onClick = {
          onEffect(PaymentEffect.RemovePaymentType.SelectedPaymentType(item.paymentType))
          onEffect(PaymentEffect.RemoveDialogShow(true))
        },
      )
    } else {
      if (isChecked) CellBodyEnd.Loader else
        CellBodyEnd.Icon(
          painter = painterResource(R.drawable.lp_cart_ic_payment_delete),
          onClick = {},
          tint = { LocalAppColors.current.mainDisable }
        )
    }
  } else {
    CellBodyEnd.RadioButton(
      onSelect = {
        onEffect(PaymentEffect.Select(item.paymentType, action.isSelected, false))
        onEffect(PaymentEffect.SaveMethod.Apply)
      },
      enabled = !useShimmer,
      selected = isChecked
    )
  }
  val modifier = Modifier.testTag("Item")
  val image = CellBodyStart.Image(painterResource(item.iconId))
  Cells.Cell(CellBodyParameters(image, center, bodyEnd, !useShimmer), modifier)
}
