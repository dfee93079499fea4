package com.yandex.pay

/**
 *  Parameters of a Yandex Pay payment contract.
 *
 *  @param paymentSession Payment session obtained via [YPay.getYandexPaymentSession].
 *  @param paymentData Payment data.
 *  Only Url flow payment are supported.
 */
class YPayContractParams(
    val paymentSession: PaymentSession,
    val paymentData: PaymentData.PaymentUrlFlowData
)  {
    /**
     * Equal only when both the session and the payment data are equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YPayContractParams) return false

        if (paymentSession != other.paymentSession) return false
        if (paymentData != other.paymentData) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so equal params hash alike.
     */
    override fun hashCode(): Int {
        var result = paymentSession.hashCode()
        result = 31 * result + paymentData.hashCode()
        return result
    }

    override fun toString(): String {
        return "YPayContractParams(paymentSession=$paymentSession, paymentData=$paymentData)"
    }
}
