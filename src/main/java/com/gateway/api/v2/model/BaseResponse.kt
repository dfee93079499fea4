package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Base response model.
 */
@Serializable
data class BaseResponse(
    val code: String,
    val message: String,
    val errors: List<@Contextual Any>? = null
)
