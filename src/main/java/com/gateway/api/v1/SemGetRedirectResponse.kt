package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Список перенаправлений.
 */
@Serializable
public data class SemGetRedirectResponse(
    /**
     * Исходный URL перенаправления.
     */
    public val source: String,
    /**
     * Целевой URL перенаправления.
     */
    public val target: String?,
    /**
     * Код http-статуса.
     */
    public val status: Int,
)
