/*
 * Renders the cell for adding Yandex Pay. Unlike NewSbp and NewTaldaVel, it does not read its
 * title from string resources; the caller supplies the title.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * title is shown exactly as passed, while both icons are fixed drawable resources.
 */
@Composable
internal fun NewYandexPay(
    title: String,
    onEffect: (PaymentEffect) -> Unit,
) {
    // A tap emits Add.YandexPay and then OpenOrCloseBottomSheet(false), in that order, through the
    // same callback.
    CellBodyParameters(
        bodyStart = CellBodyStart.Image(painter = painterResource(id = R.drawable.lp_core_uikit_ic_yandex_pay_32)),
        bodyCenter = CellBodyCenter.Title(title = title),
        bodyEnd = CellBodyEnd.Icon(
            onClick = {
                onEffect(PaymentEffect.NewPayment.Add.YandexPay)
                onEffect(PaymentEffect.OpenOrCloseBottomSheet(false))
            },
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            tint = { LocalAppColors.current.mainPrimary }
        ),
        true
    ).let { Cells.Cell(it) }
}
