/*
 * Carries a payment outcome: an optional error message, two required strings, and a sealed Type
 * that is either one of four fixed outcomes or a success with a receipt item count and an amount.
 * The equals, hashCode and toString methods are written by hand over all four fields, so instances
 * with equal fields compare equal and can serve as map or set keys.
 */
package com.torletor.platform.lentapay.payment.result

import java.math.BigDecimal

public class PaymentResultArguments(
    public val errorMessage: String?,
    public val nameSub: String,
    public val tkAddress: String,
    public val type: Type,
) {
    /**
     * Sealed, so a `when` over Type is exhaustive with the four singletons plus PaymentSuccess;
     * the singletons compare by identity, since only one instance of each exists.
     */
    public sealed interface Type {
        public object PaymentCancelled : Type

        public object PaymentRejected : Type

        public object Timeout : Type

        public object SubscriptionDisabled : Type

        public class PaymentSuccess(
            public val numReceiptItems: Int,
            public val amount: BigDecimal
        ) : Type {

            /**
             * BigDecimal.equals also compares scale, so amount 10.0 and amount 10.00 give unequal
             * PaymentSuccess values even with the same numReceiptItems.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentSuccess) return false

                if (numReceiptItems != other.numReceiptItems) return false
                if (amount != other.amount) return false

                return true
            }

            override fun hashCode(): Int {
                // Standard 31-multiplier combination, e.g. numReceiptItems 2 and amount hash h
                // give 62 + h.
                var result = numReceiptItems.hashCode()
                result = 31 * result + amount.hashCode()
                return result
            }

            override fun toString(): String {
                return "PaymentSuccess(" +
                    "numReceiptItems=$numReceiptItems, " +
                    "amount=$amount" +
                    ")"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentResultArguments) return false

        if (errorMessage != other.errorMessage) return false
        if (nameSub != other.nameSub) return false
        if (tkAddress != other.tkAddress) return false
        // For PaymentSuccess this delegates to its field-wise equals; for the singletons it is an
        // identity check.
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null errorMessage contributes 0, so hashes may collide with a message hashing to 0,
        // but equals still tells them apart.
        var result = errorMessage?.hashCode() ?: 0
        result = 31 * result + nameSub.hashCode()
        result = 31 * result + tkAddress.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentResultArguments(" +
            "errorMessage=$errorMessage, " +
            "nameSub=$nameSub, " +
            "tkAddress=$tkAddress, " +
            "type=$type" +
            ")"
    }
}
