package ru.velrovio.sdk.helpers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Enum Типов оплаты
 */
@Parcelize
enum class PayType: Parcelable {
    /**
     * Google Pay
     */
    GOOGLEPAY,

    /**
     * Tinkoff Pay
     */
    TINKOFFPAY,

    /**
     * Банковская карта
     */
    CARD,

    /**
     * Система быстрых платежей
     */
    SBP;
}
