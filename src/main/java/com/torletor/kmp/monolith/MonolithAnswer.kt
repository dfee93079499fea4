package com.torletor.kmp.monolith

/**
 * asResult reads only payload and error; pendingKey and sessionToken do not affect the result.
 */
public class MonolithAnswer(
    /** the answer payload, or `null`. */
    public val payload: String?,
    /** the rejection, or `null`. */
    public val error: MonolithFault?,
    /** the pending key, or `null`. */
    public val pendingKey: String?,
    /** the session token passed back by the response, or `null`. */
    public val sessionToken: String?,
)
