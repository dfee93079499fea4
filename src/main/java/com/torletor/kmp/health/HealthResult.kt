package com.torletor.kmp.health

import com.torletor.kmp.network.NetworkFailureReason

/** Outcome of a health-metrics network call. */
public sealed interface HealthResult {

    /** A response arrived and was read. */
    public class Answered(
        public val statusCode: Int,
        public val body: ByteArray?,
        public val shape: HealthBody,
    ) : HealthResult

    /** The request was blocked by a web application firewall. */
    public class BlockedByWaf(
        public val statusCode: Int,
    ) : HealthResult

    /** No response was received. */
    public class Failed(
        public val reason: NetworkFailureReason,
    ) : HealthResult

    /** The server answered with an error code. */
    public class Rejected(
        public val statusCode: Int,
        public val code: String,
        public val message: String?,
    ) : HealthResult

    /** A response arrived but could not be decoded. */
    public class Undecodable(
        public val statusCode: Int,
        public val parsingError: String,
    ) : HealthResult
}
