/*
 * Wraps a single success flag that defaults to null, so a payload without it still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LentapayOk(
    val success: Boolean? = null
)
