package com.torletor.kmp.network

/**
 * What the transport produced for one send attempt.
 *
 *  - [Failed] — the request died before an HTTP response came back; [Failed.reason] says how.
 *  - [Answered] — an HTTP response arrived (any status, including `4xx`/`5xx`).
 */
sealed interface EngineOutcome {
    /** The request never produced a definitive HTTP response; [reason] says how it died. */
    class Failed(
        val reason: NetworkFailureReason,
        val cause: Throwable?,
        val detail: NetworkFailureDetail?,
    ) : EngineOutcome

    /** A real HTTP response arrived (any status). */
    class Answered(
        val response: NetworkResponse,
    ) : EngineOutcome
}
