/*
 * Turns payment data into an icon resource id and a localized title for display. getIcon lives in
 * the companion and needs no Context. The title methods read strings through the held Context, and
 * getTitle hands its Yandex Pay cases to the two helper methods. Every mapping is an ordered when
 * chain, so the first matching branch wins.
 */
package com.torletor.platform.cart.android.payment.mapper

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.entity.payment.isYandexPaySbp
import com.torletor.platform.palette.PlatformPaletteContainer

@Suppress("MagicNumber")
class BaseViewStatePaymentMapper(
    internal val context: Context,
) {

    companion object {
        /**
         * Code checks run before paymentSystem checks, so a matching code overrides the card
         * network. For example, pan "910" with YANDEX_PAY gives the Yandex Pay icon, while "910"
         * with any other system gives the SBP icon. Input that matches no branch falls back to the
         * palette's credit card drawable.
         */
        fun getIcon(pan: String?, paymentSystem: PaymentSystem?) = when {
            pan.isYandexPaySbp(paymentSystem) -> R.drawable.lp_core_uikit_ic_yandex_pay_32
            pan == "1" -> R.drawable.lp_core_uikit_cashbox_24
            pan == "802" -> R.drawable.lp_core_uikit_ic_sber_pay_32
            pan == "910" && paymentSystem == PaymentSystem.YANDEX_PAY -> R.drawable.lp_core_uikit_ic_yandex_pay_32
            pan == "910" -> R.drawable.lp_core_uikit_ic_sbp_24
            pan == "980" -> R.drawable.lp_core_uikit_ic_yandex_pay_32
            paymentSystem == PaymentSystem.VISA -> R.drawable.lp_core_uikit_ic_visa_32
            paymentSystem == PaymentSystem.YANDEX_PAY -> R.drawable.lp_core_uikit_ic_yandex_pay_32
            paymentSystem == PaymentSystem.MASTERCARD -> R.drawable.lp_core_uikit_ic_mastercard_32
            paymentSystem == PaymentSystem.MIR -> R.drawable.lp_core_uikit_ic_mir_32
            paymentSystem == PaymentSystem.SBP -> R.drawable.lp_core_uikit_ic_sbp_24
            paymentSystem == PaymentSystem.SBERBANK_ID -> R.drawable.lp_core_uikit_ic_sber_pay_32
            paymentSystem == PaymentSystem.CASHBOX -> R.drawable.lp_core_uikit_cashbox_24
            else -> PlatformPaletteContainer.get().drawables.creditCard
        }
    }

    /**
     * Only the "802" branch and the fallback cut pan to its last four characters, while "910"
     * inserts the whole pan. For example, pan "1234567890123456" on the fallback yields the card
     * title with "3456". The "1" branch ignores pan entirely.
     */
    fun getTitle(pan: String, paymentSystemCode: String, paymentSystem: PaymentSystem?): String = when {
        paymentSystemCode.isYandexPaySbp(paymentSystem) -> getYandexPaySbpTitle(pan)
        paymentSystemCode == "802" -> context.getString(
            R.string.lp_core_cart_android_sber_pay_title_with_pan,
            pan.takeLast(4)
        )
        paymentSystemCode == "980" -> getYandexPayCardTitle(pan)
        paymentSystemCode == "910" -> context.getString(R.string.lp_core_cart_android_new_sbp_short_with_pan, pan)
        paymentSystemCode == "1" -> context.getString(R.string.lp_core_cart_android_order_details_pay_offline)
        else -> context.getString(R.string.lp_core_cart_android_card_pay_title, pan.takeLast(4))
    }

    /**
     * A blank pan picks the title without digits; otherwise only the last four characters are
     * shown, and a pan shorter than four is shown whole.
     */
    fun getYandexPayCardTitle(pan: String) = if (pan.isNotBlank()) {
        context.getString(R.string.lp_core_cart_android_yandex_pay_title_with_pan, pan.takeLast(4))
    } else {
        context.getString(R.string.lp_core_cart_android_new_yandex_pay_title)
    }

    /**
     * The name is trimmed before the blank check. A name of only spaces gets the plain title, and
     * a padded name is inserted without its outer spaces.
     */
    fun getYandexPaySbpTitle(bank: String): String = bank.trim().run {
        if (isNotBlank()) {
            context.getString(R.string.lp_core_cart_android_yandex_pay_sbp_title_with_bank, this)
        } else {
            context.getString(R.string.lp_core_cart_android_yandex_pay_sbp_title)
        }
    }
}
