/*
 * Serializable body holding optional notices; an absent field decodes to null.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseNotice
import kotlinx.serialization.Serializable

@Serializable
data class ClearCartResponse(
    val notices: List<BaseNotice>? = null
)
