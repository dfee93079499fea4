/*
 * Carries a successful body, the Date header as epoch milliseconds and the trace id. The
 * constructor turns the raw Link header into a map from relation to target using LINK_PATTERN.
 * equals, hashCode and toString cover the parsed links, not the raw header.
 */
package com.torletor.platform.netclient.entity

import java.util.regex.Pattern

/**
 * Separate class for successful responses that carry a body.
 */
@Deprecated(
    message = "wrapper.ApiResponse has been deprecated",
    ReplaceWith(
        expression = "ApiResponse",
        imports = ["com.torletor.platform.netclient.wrapper.ApiResponse"]
    )
)
internal class ApiSuccessResponse<T>(
    val body: T,
    linkHeader: String?,
    val responseTimestamp: Long?,
    override val traceId: String
) : ApiResponse<T>(traceId) {

    /**
     * Keyed by the rel value and holding the text inside the angle brackets; a repeated rel keeps
     * the last match. For example, <p2>; rel="next", <p9>; rel="last" gives {next=p2, last=p9}.
     */
    val links: Map<String, String>

    init {
        if (linkHeader == null) {
            links = emptyMap()
        } else {
            val linksMap = mutableMapOf<String, String>()
            val matcher = LINK_PATTERN.matcher(linkHeader)

            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    linksMap[matcher.group(2) ?: ""] = matcher.group(1) ?: ""
                }
            }
            links = linksMap
        }
    }

    companion object {
        /**
         * rel must be quoted and purely alphanumeric, so rel="prev-page" is skipped; whitespace is
         * allowed around the semicolon.
         */
        val LINK_PATTERN: Pattern =
            Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"")
    }

    /**
     * Two headers that parse to the same links map compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiSuccessResponse<*>) return false

        if (body != other.body) return false
        if (links != other.links) return false
        if (responseTimestamp != other.responseTimestamp) return false
        if (traceId != other.traceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = body?.hashCode() ?: 0
        result = 31 * result + links.hashCode()
        result = 31 * result + (responseTimestamp?.hashCode() ?: 0)
        result = 31 * result + traceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiSuccessResponse(body=$body, links=$links, responseTimestamp=$responseTimestamp, traceId=$traceId)"
    }


}
