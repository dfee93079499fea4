package com.torletor.kmp.monolith

public class MonolithRequest(
    /** the operation name. */
    public val operation: String,
    public val envelope: MonolithEnvelope,
    public val body: String?,
    /** the analytics metric event, or `null`. */
    public val metricEvent: String? = null,
    /** the REST-only page view, or `null`. */
    public val restPageView: String? = null,
) {
    /**
     * Throws IllegalArgumentException when a JSON_RPC request is given a restPageView.
     */
    init {
        // restPageView is REST-only
        require(restPageView == null || envelope == MonolithEnvelope.REST)
    }
}
