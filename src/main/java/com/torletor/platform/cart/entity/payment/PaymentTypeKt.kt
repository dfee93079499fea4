@file:JvmName("PaymentTypeKt")

package com.torletor.platform.cart.entity.payment

/**
 * Unknown codes return null. Some labels cover two codes, e.g. "210" and "402".
 */
fun String.getPaymentMethodAnalytics(): String? = when (this) {
    "302" -> "recurrent" //Рекуррентный счет VISA\MasterCard
    "210", "402" -> "googlePayRecurrent" //Рекуррентная оплата Google_Pay
    "102", "502" -> "applePayRecurrent" //Рекуррентная оплата Apple_Pay
    "2" -> "onetimeCard"

    "1" -> "offline"

    "910" -> "sbpRecurrent" //Рекуррентная оплата через СБП
    "980" -> "ya.pay" //Рекуррентная оплата через ЯПэй
    "802" -> "taldaVel" //Рекуррентная оплата через СберПэй
    else -> null
}
