/*
 * Renders one cell with a fixed image and title whose tap emits one of three effects, chosen by
 * two flags, and then asks to close the bottom sheet. Only the click outcome depends on the
 * inputs.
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
 * isSpaySdk outranks isTaldaVel. When both flags are false, the cell adds no method and raises
 * PaymentEffect.Dialog.Sberbank instead.
 */
@Composable
internal fun NewTaldaVel(
    onEffect: (PaymentEffect) -> Unit,
    isSpaySdk: Boolean,
    isTaldaVel: Boolean,
) {
    // The close request is sent after whichever branch ran, including the dialog case, so the
    // sheet closes on every tap.
    CellBodyParameters(
        bodyStart = CellBodyStart.Image(painter = painterResource(id = R.drawable.lp_core_uikit_ic_sber_pay)),
        bodyCenter = CellBodyCenter.Title(title = stringResource(id = R.string.lp_core_cart_android_sber_pay_title)),
        bodyEnd = CellBodyEnd.Icon(
            onClick = {
                when {
                    // Checked first, so isSpaySdk = true together with isTaldaVel = true still
                    // emits Add.SPaySDK.
                    isSpaySdk -> onEffect(PaymentEffect.NewPayment.Add.SPaySDK)
                    // Reached only when isSpaySdk is false.
                    isTaldaVel -> onEffect(PaymentEffect.NewPayment.Add.TaldaVel)
                    else -> onEffect(PaymentEffect.Dialog.Sberbank)
                }

                onEffect(PaymentEffect.OpenOrCloseBottomSheet(false))
            },
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            tint = { LocalAppColors.current.mainPrimary }
        ),
        true,
    ).let { Cells.Cell(it) }
}
