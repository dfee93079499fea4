package com.torletor.kmp.monolith

import com.torletor.kmp.gateway.HttpMethod

/** The wire envelope of a monolith request. */
public enum class MonolithEnvelope(
    /** the HTTP method the envelope is sent with. */
    public val httpMethod: HttpMethod,
) {
    /**
     * REST goes as GET, and only this envelope may carry a restPageView.
     */
    REST(httpMethod = HttpMethod.GET),

    JSON_RPC(httpMethod = HttpMethod.POST),
}
