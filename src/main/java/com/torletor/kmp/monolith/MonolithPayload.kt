package com.torletor.kmp.monolith

/**
 * query serves GET, while body with contentType serves POST, matching the envelope methods.
 */
public class MonolithPayload(
    /** the GET query. */
    public val query: String?,
    /** the POST body. */
    public val body: String?,
    /** the POST `Content-Type`. */
    public val contentType: String?,
)
