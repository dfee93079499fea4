package com.torletor.platform.cart.entity.payment

enum class PaymentSystem {
    VISA,
    MASTER,
    MIR,
    SBP,
    YANDEX_PAY,
    SBER_PAY,
    SBERBANK_ID,
    CARD,
    NEW_CARD,
    OFFLINE,
    CASHBOX;

    fun isOffline(): Boolean = this == OFFLINE

    companion object {
        val MASTERCARD = MASTER

        fun fromString(value: String?): PaymentSystem = when (value?.uppercase()) {
            "VISA" -> VISA
            "MASTERCARD", "MASTER" -> MASTER
            "MIR" -> MIR
            "SBP", "СБП" -> SBP
            "YANDEX_PAY", "YANDEXPAY" -> YANDEX_PAY
            "SBER_PAY" -> SBER_PAY
            "SBERBANK_ID" -> SBERBANK_ID
            "OFFLINE" -> OFFLINE
            "CASHBOX" -> CASHBOX
            else -> CARD
        }

        fun toAnalyticsValue(paymentSystem: PaymentSystem): String = paymentSystem.name.lowercase()
    }
}
