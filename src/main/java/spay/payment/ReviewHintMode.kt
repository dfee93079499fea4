/*
 * Fraud-check holder whose only state is a nullable FraudMonCheckResult, compared by value.
 */
package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

internal class ReviewHintMode(
    val result: FraudMonCheckResult?
) : FraudMonResultHolder(fraudMonCheckResultParams = result) {
    /**
     * Reads result, the same value that was passed to the superclass constructor.
     */
    override val fraudMonCheckResultParams: FraudMonCheckResult?
        get() = result

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewHintMode) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, which fits equals treating two null results as equal.
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ReviewHintMode(fraudMonCheckResultParams=$result)"
    }
}
