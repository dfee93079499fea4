package com.gateway.api.v2.model

import com.gateway.api.v2.BaseNotice
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a response lacking either still decodes.
 */
@Serializable


data class UpdateCartItemQuantityResponse (

    /* Any info about the update (demo info or errors, an explanation, etc.). */
    val notices: List<BaseNotice>? = null,

    val cart: Cart? = null
)
