package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.uikit.LocalAppDimens

/**
 * Options appear top to bottom in a fixed order: bank card, pay without binding, TaldaVel, SBP,
 * Yandex Pay. Each appears only when its flag is true. With every flag false, only the padded
 * empty column remains.
 */
@Composable
fun NewPaymentBottomSheetContent(
    effect: (PaymentEffect) -> Unit,
    taldaVelEnabled: Boolean,
    showTaldaVel: Boolean,
    showSbp: Boolean,
    showBankCard: Boolean = true,
    showPayWithoutBinding: Boolean,
    taldaVelActive: Boolean,
    showYandexPay: Boolean,
    yandexPayText: String,
) {
    Column(
        modifier = Modifier.padding(
            bottom = LocalAppDimens.current.largeSpacing
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when {
            showBankCard -> NewBankCard(effect)
        }
        if (showPayWithoutBinding) PayWithoutBinding(effect)
        if (showTaldaVel) {
            NewTaldaVel(effect, taldaVelActive, taldaVelEnabled)
        }
        if (showSbp) {
            NewSbp(effect)
        }
        if (showYandexPay) {
            NewYandexPay(yandexPayText, effect)
        }
    }
}
