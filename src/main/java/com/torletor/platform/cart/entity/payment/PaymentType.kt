/*
 * Models the payment methods a cart can offer as a closed hierarchy and builds one from a Bindings
 * record. New variants carry no bindingId, Exists variants require one, and Offline has neither a
 * bindingId nor a maskedPan. createBindingPayment reads the binding's paymentSystem and
 * paymentSystemId through an ordered when and returns the first matching variant. It returns null,
 * with an error log, when a variant that needs a bindingId gets none. The isTaldaVel and
 * isYandexPay flags let callers test a family without matching every subclass.
 */
package com.torletor.platform.cart.entity.payment

import device.signals.CartLog

/**
 * Base properties are open so each data subclass re-declares them as its own constructor
 * properties, which puts them into that subclass's equals, hashCode, toString and copy.
 */
sealed class PaymentType(
    open val maskedPan: String?,
    open val name: String,
    open val paymentTypeId: String
) {

    /**
     * True for both the New and the Exists TaldaVel variants, so callers need not care whether a
     * binding exists.
     */
    val isTaldaVel: Boolean
        get() = this is New.TaldaVel || this is Exists.TaldaVel
    /**
     * Also true for Exists.YandexPaySbp but false for New.Sbp and Exists.Sbp, so SBP checks cannot
     * rely on this flag.
     */
    val isYandexPay: Boolean
        get() = this is New.YandexPay || this is Exists.YandexPay || this is Exists.YandexPaySbp

    sealed class New(
        override val maskedPan: String?,
        override val name: String,
        override val paymentTypeId: String
    ) : PaymentType(maskedPan, name, paymentTypeId) {
        /**
         * Card has no maskedPan parameter and always passes null up, so maskedPan is null on every
         * Card.
         */
        data class Card(
            override val name: String,
            override val paymentTypeId: String
        ) : New(null, name, paymentTypeId)

        data class TaldaVel(
            override val maskedPan: String?,
            override val name: String,
            override val paymentTypeId: String
        ) : New(maskedPan, name, paymentTypeId)

        data class Sbp(
            override val maskedPan: String?,
            override val name: String,
            override val paymentTypeId: String
        ) : New(maskedPan, name, paymentTypeId)

        data class YandexPay(
            override val maskedPan: String?,
            override val name: String,
            override val paymentTypeId: String
        ) : New(maskedPan, name, paymentTypeId)
    }

    /**
     * Offline sits outside both New and Exists and, like Card, always has a null maskedPan.
     */
    data class Offline(
        override val name: String,
        override val paymentTypeId: String
    ) : PaymentType(null, name, paymentTypeId)

    /**
     * The bindingId constructor parameter is not forwarded to the parent; each subclass supplies
     * the value through the abstract bindingId property.
     */
    sealed class Exists(
        maskedPan: String?,
        bindingId: String,
        name: String,
        paymentTypeId: String
    ) : PaymentType(maskedPan, name, paymentTypeId) {
        abstract val bindingId: String

        /**
         * Re-declared abstract so every Exists subclass must declare paymentTypeId itself.
         */
        abstract override val paymentTypeId: String

        data class TaldaVel(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        data class YandexPay(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        data class YandexPaySbp(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        data class Visa(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        data class Mir(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        data class Master(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        data class Sbp(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)

        /**
         * Built by the else branch of createBindingPayment for any binding with a bindingId that
         * no earlier branch claims.
         */
        data class Unknown(
            override val maskedPan: String?,
            override val bindingId: String,
            override val name: String,
            override val paymentTypeId: String
        ) : Exists(maskedPan, bindingId, name, paymentTypeId)
    }

    companion object {

        /**
         * Returns null only from branches that build an Exists variant and find bindingId null;
         * the New, Card and Offline branches never need a bindingId.
         */
        fun createBindingPayment(
            bindings: Bindings
        ): PaymentType? {
            with(bindings) {
                // Branches are tried top to bottom and the first match wins, so the order decides
                // the result. A SBER_PAY system always gives New.TaldaVel, even with a bindingId,
                // because it is checked before the "802" id.
                return when {
                    this.paymentSystem == PaymentSystem.SBER_PAY -> {
                        PaymentType.New.TaldaVel(maskedPan, name, paymentSystemId)
                    }
                    // Id-based branches sit before the MIR, VISA and MASTER checks, so a VISA
                    // binding whose paymentSystemId is "910" becomes Exists.Sbp, not Exists.Visa.
                    paymentSystemId == "802" -> {
                        // apply returns its receiver unchanged, so the branch yields the Exists
                        // value or null, and only the null case is logged.
                        bindingId?.let {
                            PaymentType.Exists.TaldaVel(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    // YANDEX_PAY becomes New.YandexPay only without a bindingId; with bindingId
                    // "b1" and paymentSystemId "980" it falls through to the "980" branch and
                    // gives Exists.YandexPay, unless isYandexPaySbp() matches first.
                    this.paymentSystem == PaymentSystem.YANDEX_PAY && bindingId.isNullOrEmpty() -> {
                        PaymentType.New.YandexPay(maskedPan, name, paymentSystemId)
                    }
                    this.isYandexPaySbp() -> {
                        bindingId?.let {
                            PaymentType.Exists.YandexPaySbp(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    paymentSystemId == "980" -> {
                        bindingId?.let {
                            PaymentType.Exists.YandexPay(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    // Same split as YANDEX_PAY: SBP with a non-empty bindingId falls through, and
                    // if its paymentSystemId is not "910" it passes the card branches and ends as
                    // Exists.Unknown, unless isOffline() holds for it.
                    this.paymentSystem == PaymentSystem.SBP && bindingId.isNullOrEmpty() -> {
                        PaymentType.New.Sbp(maskedPan, name, paymentSystemId)
                    }
                    paymentSystemId == "910" -> {
                        bindingId?.let {
                            PaymentType.Exists.Sbp(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    this.paymentSystem == PaymentSystem.MIR -> {
                        bindingId?.let {
                            PaymentType.Exists.Mir(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    this.paymentSystem == PaymentSystem.VISA -> {
                        bindingId?.let {
                            PaymentType.Exists.Visa(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    this.paymentSystem == PaymentSystem.MASTER -> {
                        bindingId?.let {
                            PaymentType.Exists.Master(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                    // NEW_CARD drops maskedPan even when the binding has one, and ignores
                    // bindingId.
                    this.paymentSystem == PaymentSystem.NEW_CARD -> {
                        PaymentType.New.Card(name, paymentSystemId)
                    }
                    // Like NEW_CARD and the two New branches without a bindingId, this branch
                    // returns non-null even when bindingId is null.
                    this.paymentSystem.isOffline() -> {
                        PaymentType.Offline(name, paymentSystemId)
                    }
                    else -> {
                        // Fallback keeps the binding's data without a card brand; with no
                        // bindingId it returns null and logs, as the other Exists branches do.
                        bindingId?.let {
                            PaymentType.Exists.Unknown(maskedPan, it, name, paymentSystemId)
                        }.apply {
                            if (this == null) {
                                CartLog.e(text = "Empty bindingId on Cart")
                            }
                        }
                    }
                }
            }
        }
    }
}
