/*
 * Serializable response with an optional boolean result that stays null when the payload omits it.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFdAddResponse(
    val result: Boolean? = null
)
