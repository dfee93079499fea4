/*
 * Groups the two versioned base URLs with the monolith base URL.
 */
package com.torletor.kmp.network

public data class NetworkEnvironment(
    public val baseUrlV1: String,
    public val baseUrlV2: String,
    public val baseUrlMonolith: String,
)
