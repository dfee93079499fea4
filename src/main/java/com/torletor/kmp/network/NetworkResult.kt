/*
 * Sorts a network call's outcome into four cases: answered, unauthorized, blocked, or failed.
 * Three of them carry the response, and an unauthorized result may hold an earlier result as its
 * cause.
 */
package com.torletor.kmp.network

sealed interface NetworkResult {
    class Answered(val response: NetworkResponse) : NetworkResult

    class Unauthorized(
        val response: NetworkResponse,
        val cause: NetworkResult?,
    ) : NetworkResult

    class BlockedByWaf(val response: NetworkResponse) : NetworkResult

    class Failed(
        val reason: NetworkFailureReason,
        val cause: Throwable?,
        val detail: NetworkFailureDetail?,
    ) : NetworkResult {
        /**
         * Builds a failure with no detail, and with no cause unless one is given.
         */
        constructor(reason: NetworkFailureReason, cause: Throwable? = null) : this(reason, cause, null)
    }
}
