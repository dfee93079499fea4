/*
 * Builds the checkout summary row that shows the chosen payment method, read from
 * viewState.paymentType each time it composes. The heading is a fixed string resource, and only
 * the trailing chevron is clickable, sending CheckoutEffect.Navigation.PaymentMethod through
 * onEffect so the caller handles the navigation.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun PaymentMethodSection(
    viewState: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit,
) {
    // The logo resource and the subtitle both come from this one value, so they describe the same
    // method; the logo's tint is Color.Unspecified rather than the mainPrimary colour given to the
    // chevron, so it is not recoloured with the theme colour.
    val paymentType = viewState.paymentType
    Cells.Cell(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PaymentMethodButton"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(paymentType.paymentLogoRes),
                tint = { Color.Unspecified }
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                testTagSubtitle = "PaymentMethodValue",
                title = stringResource(R.string.lp_cart_payment_method_title),
                subtitle = paymentType.paymentMethodTitle,
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                tint = { LocalAppColors.current.mainPrimary },
                onClick = { onEffect(CheckoutEffect.Navigation.PaymentMethod) }
            ),
            true
        )
    )
}
