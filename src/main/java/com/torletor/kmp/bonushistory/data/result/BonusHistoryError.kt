package com.torletor.kmp.bonushistory.data.result

/**
 * Bonus-history error converted to screen-facing data.
 */
public data class BonusHistoryError(
    /** Resolved error category. */
    val kind: BonusHistoryErrorKind,
    /** HTTP status from the failed request. */
    val httpCode: Int? = null,
    /** Business error code from the API. */
    val code: String? = null,
    /** Raw API message. */
    val message: String? = null,
    /** Description of the error when present. */
    val description: String? = null,
    /** Earliest allowed retry timestamp. */
    val nextTryAllowedAt: String? = null,
    /** Error class; never filled in. */
    val errorClass: String? = null,
    /** Extra conditions attached to the error. */
    val conditions: String? = null,
    /** Trace id associated with the failed request when available. */
    val traceId: String? = null,
)
