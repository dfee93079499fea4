/*
 * Renders one tappable cell for adding SBP as a payment method, with a fixed leading image, a
 * title from string resources and a trailing chevron; every user action leaves through the
 * onEffect callback.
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

/**
 * Holds no state of its own, so the caller decides how each emitted PaymentEffect is handled.
 */
@Composable
internal fun NewSbp(
    onEffect: (PaymentEffect) -> Unit,
) {
    // A chevron tap emits two effects in a fixed order: first the add request, then
    // OpenOrCloseBottomSheet(false). The built parameters are handed to Cells.Cell through let.
    CellBodyParameters(
        bodyStart = CellBodyStart.Image(painter = painterResource(id = R.drawable.lp_core_uikit_ic_sbp_24)),
        bodyCenter = CellBodyCenter.Title(title = stringResource(id = R.string.lp_core_cart_android_new_sbp_title)),
        bodyEnd = CellBodyEnd.Icon(
            onClick = {
                onEffect(PaymentEffect.NewPayment.Add.Sbp)
                onEffect(PaymentEffect.OpenOrCloseBottomSheet(false))
            },
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            tint = { LocalAppColors.current.mainPrimary }
        ),
        true
    ).let { Cells.Cell(it) }
}
