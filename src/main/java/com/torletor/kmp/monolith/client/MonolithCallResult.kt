package com.torletor.kmp.monolith.client

import com.torletor.kmp.monolith.MonolithFault
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.SessionExpirationReason

public sealed interface MonolithCallResult<out T> {

    /**
     * response is a constructor parameter only; Success keeps just the decoded value.
     */
    public class Success<T>(
        public val value: T,
        response: NetworkResponse,
    ) : MonolithCallResult<T>

    /**
     * Produced when a Malformed answer has an empty body.
     */
    public class Empty : MonolithCallResult<Nothing>

    public class Rejected(
        public val error: MonolithFault,
        response: NetworkResponse,
    ) : MonolithCallResult<Nothing>

    /**
     * A malformed answer with a non-empty body; no response is kept.
     */
    public class Malformed : MonolithCallResult<Nothing>

    public class BlockedByWaf : MonolithCallResult<Nothing>

    public class SessionExpired(
        reason: SessionExpirationReason,
        response: NetworkResponse,
        /** retains the [MonolithFault] so the caller can tell this apart from a plain [Rejected]. */
        public val error: MonolithFault?,
    ) : MonolithCallResult<Nothing>

    /** a failure with no HTTP response. */
    public class Failed(
        public val reason: NetworkFailureReason,
        public val cause: Throwable?,
    ) : MonolithCallResult<Nothing>

    /**
     * the response resolved but the success-payload decoder threw; never silently absorbed as an
     * [Empty].
     */
    public class Undecodable(
        response: NetworkResponse,
        public val cause: Throwable,
    ) : MonolithCallResult<Nothing>
}
