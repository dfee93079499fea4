package com.torletor.kmp.monolith

import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.SessionExpirationReason

/** The resolved outcome of a monolith send; only [Answered] is a success. */
public sealed interface MonolithResult {

    public class Answered(
        public val response: NetworkResponse,
        /** the answer payload. */
        public val payload: String,
    ) : MonolithResult

    public class Rejected(
        /** the rejection. */
        public val error: MonolithFault,
        public val response: NetworkResponse,
    ) : MonolithResult

    /**
     * Neither payload nor fault was present; the client maps an empty body here to Empty instead.
     */
    public class Malformed(public val response: NetworkResponse) : MonolithResult

    public class BlockedByWaf(public val response: NetworkResponse) : MonolithResult

    /**
     * Keeps the fault alongside the reason.
     */
    public class SessionExpired(
        public val reason: SessionExpirationReason,
        public val response: NetworkResponse,
        /** retains the [MonolithFault] so the caller can tell this apart from a plain [Rejected]. */
        public val error: MonolithFault?,
    ) : MonolithResult

    /**
     * No response is attached because the send produced no HTTP answer.
     */
    public class Failed(
        public val reason: NetworkFailureReason,
        public val cause: Throwable?,
    ) : MonolithResult
}
