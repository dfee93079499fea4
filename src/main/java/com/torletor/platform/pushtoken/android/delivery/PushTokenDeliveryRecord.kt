/*
 * Holds one push-token delivery generation as a serializable record: status, phase, candidate
 * token, creation, deadline and next-attempt times in epoch milliseconds, separate provider and
 * backend attempt counts, and the last failure. toString is overridden so the token's value stays
 * out of logs.
 */
package com.torletor.platform.pushtoken.android.delivery

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenDeliveryRecord(
    val version: Int = CURRENT_VERSION,
    val generationId: String,
    val status: PushTokenDeliveryStatus,
    val phase: PushTokenDeliveryPhase,
    val candidateToken: String? = null,
    val createdAtEpochMs: Long,
    val deadlineAtEpochMs: Long,
    val nextAttemptAtEpochMs: Long? = null,
    val providerAttemptCount: Int = 0,
    val backendAttemptCount: Int = 0,
    val completedAtEpochMs: Long? = null,
    val lastFailure: PushTokenDeliveryFailure? = null,
) {
    /**
     * A non-null candidateToken prints as <redacted> and a null one as null, so logs show whether
     * a token is held but never its value.
     */
    override fun toString(): String =
        "PushTokenDeliveryRecord(" +
            "version=$version, " +
            "generationId=$generationId, " +
            "status=$status, " +
            "phase=$phase, " +
            "candidateToken=${candidateToken?.let { REDACTED_VALUE }}, " +
            "createdAtEpochMs=$createdAtEpochMs, " +
            "deadlineAtEpochMs=$deadlineAtEpochMs, " +
            "nextAttemptAtEpochMs=$nextAttemptAtEpochMs, " +
            "providerAttemptCount=$providerAttemptCount, " +
            "backendAttemptCount=$backendAttemptCount, " +
            "completedAtEpochMs=$completedAtEpochMs, " +
            "lastFailure=$lastFailure" +
            ")"

    companion object {
        const val CURRENT_VERSION: Int = 1
        private const val REDACTED_VALUE = "<redacted>"
    }
}
