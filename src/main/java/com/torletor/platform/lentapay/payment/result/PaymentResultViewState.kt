/*
 * Describes the bottom sheet of the payment result: title, icon and its text, subtitle, address
 * and one button.
 */
package com.torletor.platform.lentapay.payment.result

import androidx.annotation.DrawableRes

data class PaymentResultViewState(
    val bottomSheet: BottomSheet,
) {

    data class BottomSheet(
        val title: String,
        @DrawableRes val iconRes: Int,
        val iconText: String,
        val nameSub: String,
        val address: String,
        val button: Button,
    ) {

        /**
         * A sealed set of button kinds lets a when over Button cover every case without an else;
         * only Rate carries a label.
         */
        sealed interface Button {
            object Close : Button
            data class Rate(val text: String) : Button
            object ChooseAnotherAccount : Button
        }
    }
}
