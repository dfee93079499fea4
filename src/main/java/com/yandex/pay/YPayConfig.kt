/*
 * Wraps merchant data for session creation, with equality over that data alone.
 */
package com.yandex.pay

class YPayConfig(
    val merchantData: MerchantData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YPayConfig) return false

        if (merchantData != other.merchantData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = merchantData.hashCode()
        // Mixing in a constant changes every hash the same way, so configs with equal merchantData
        // still get equal hashes.
        result = 31 * result + YPayApiEnvironment.SANDBOX.hashCode()
        return result
    }

    override fun toString(): String {
        // The environment printed is always SANDBOX; it is not a stored field.
        return "YPayConfig(merchantData=$merchantData, environment=${YPayApiEnvironment.SANDBOX})"
    }
}
