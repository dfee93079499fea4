/*
 * Wraps the payment option list in a UI kit bottom sheet. The caller's flags and effect callback
 * pass straight through to NewPaymentBottomSheetContent. The close button sends
 * OpenOrCloseBottomSheet(false) through the same callback, while the caller-owned
 * ModalBottomSheetState drives the sheet.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit

/**
 * Yandex Pay is hidden unless requested, and a null title falls back to the string resource.
 */
@Composable
fun NewPaymentMethodBottomSheet(
    effect: (PaymentEffect) -> Unit,
    state: ModalBottomSheetState,
    taldaVelEnabled: Boolean,
    showTaldaVel: Boolean,
    showSbp: Boolean,
    showBankCard: Boolean = true,
    showPayWithoutBinding: Boolean,
    taldaVelActive: Boolean,
    showYandexPay: Boolean = false,
    yandexPayText: String = "",
    title: String? = null,
) {
    // The hide callback is a remembered no-op, so only the close button reports back to the
    // caller.
    BottomSheetUiKit(
        modifier = Modifier.testTag("BottomSheet"),
        data = BottomSheetData(
            title = title ?: stringResource(id = R.string.lp_core_cart_android_new_payment_method_bottom_sheet),
            onBottomSheetHide = remember {
                {}
            },
            content = {
                NewPaymentBottomSheetContent(
                    effect = effect,
                    taldaVelEnabled = taldaVelEnabled,
                    showTaldaVel = showTaldaVel,
                    showSbp = showSbp,
                    showBankCard = showBankCard,
                    showPayWithoutBinding = showPayWithoutBinding,
                    taldaVelActive = taldaVelActive,
                    showYandexPay = showYandexPay,
                    yandexPayText = yandexPayText
                )
            },
        ),
        onCloseClick = remember(effect) {
            // Keying remember on effect builds a new close handler whenever the callback changes,
            // so the handler never calls an old callback.
            suspend {
                effect(PaymentEffect.OpenOrCloseBottomSheet(false))
            }
        },
        sheetState = state,
    ) {}
}
