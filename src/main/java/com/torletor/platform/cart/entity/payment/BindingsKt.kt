/*
 * Defines preset payment options with empty card data and no binding id, plus helpers that
 * classify identifier and system pairs; the list filters build on hasYandexPayRecurrentBinding,
 * which calls isYandexPaySbp.
 */
@file:JvmName("BindingsKt")

package com.torletor.platform.cart.entity.payment

/**
 * These are Int codes, while Bindings carry identifiers as strings; withoutYandexPayAction turns
 * this list into [302, 2, 802, 910, 1].
 */
val allPaymentsIds = listOf(302, 2, 802, 980, 910, 1)
val NEW_CARD_BINDINGS =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.NEW_CARD,
        maskedPan = "",
        name = "",
        paymentSystemId = "302"
    )
val NEW_SBER_PAY_BINDINGS =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.SBER_PAY,
        maskedPan = "",
        name = "",
        paymentSystemId = "802"
    )
val NEW_YANDEX_PAY_BINDINGS =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.YANDEX_PAY,
        maskedPan = "",
        name = "",
        paymentSystemId = "980"
    )
val NEW_SBP_BINDINGS =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.SBP,
        maskedPan = "",
        name = "",
        paymentSystemId = "910"
    )
/**
 * Matches NEW_SBP_BINDINGS except for the flag, so data-class equality tells the two apart.
 */
val PENDING_SBP_BINDING =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.SBP,
        maskedPan = "",
        name = "",
        paymentSystemId = "910",
        isPendingPaymentType = true
    )
val WRONG_SBP_BINDING =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.SBP,
        maskedPan = "",
        name = "",
        paymentSystemId = "910",
        isWrongPaymentType = true
    )
val OFFLINE_BINDING =
    Bindings(
        bindingId = null,
        paymentSystem = PaymentSystem.OFFLINE,
        maskedPan = "",
        name = "",
        paymentSystemId = "1"
    )

/**
 * Matches "980" under any system. A YANDEX_PAY binding with "910" also matches through
 * isYandexPaySbp, but NEW_SBP_BINDINGS does not.
 */
fun Bindings.hasYandexPayRecurrentBinding() =
    paymentSystemId == "980" || this.isYandexPaySbp()

fun Bindings.isYandexPaySbp(): Boolean = paymentSystemId.isYandexPaySbp(paymentSystem)

fun String?.isYandexPaySbp(paymentSystem: PaymentSystem?): Boolean {
    if (isNullOrEmpty()) return false
    paymentSystem ?: return false
    // True only for the crossed pairs "980" with SBP or "910" with YANDEX_PAY, so "980" with
    // YANDEX_PAY gives false.
    return this == "980" && paymentSystem == PaymentSystem.SBP
            || paymentSystem == PaymentSystem.YANDEX_PAY && this == "910"
}


fun String.isSbp(): Boolean = "910" == this

fun List<Int>.withoutYandexPayAction() =
    filter { it != 980 }

/**
 * Removes NEW_YANDEX_PAY_BINDINGS and any crossed-pair binding.
 */
fun List<Bindings>.withoutYandexPayRecurrentBindings(): List<Bindings> =
    filterNot { it.hasYandexPayRecurrentBinding() }
