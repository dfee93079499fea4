/*
 * Holds the parameters that identify a payment session, and gives the holder value equality over
 * its id, merchant and environment.
 */
package com.yandex.pay

/**
 * Creation params for payment session
 *
 * @param sessionId Session key
 * @param merchantId Merchant's public key
 * @param environment Session environment
 */
class SessionConfig(
    val sessionId: String,
    val merchantId: MerchantId,
    val environment: YPayApiEnvironment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionConfig) return false

        if (sessionId != other.sessionId) return false
        if (merchantId != other.merchantId) return false
        if (environment != other.environment) return false

        return true
    }

    /**
     * Equal configs must produce equal hashes; the three parts are folded with factor 31, and the
     * merchant enters through the hash of its value rather than through its own hashCode.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + merchantId.value.hashCode()
        result = 31 * result + environment.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionConfig(sessionId=$sessionId, merchantId=$merchantId, environment=$environment)"
    }

}
