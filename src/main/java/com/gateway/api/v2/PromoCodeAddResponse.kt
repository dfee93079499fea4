package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Response body for adding a promo code.
 */
@Serializable
data class PromoCodeAddResponse(
    /**
     * Optional. Notices object.
     */
    val notices: Notices? = null,

    /**
     * Optional. List of restriction strings.
     */
    val restrictions: List<String>? = null,

    /**
     * Optional. List of availability strings.
     */
    val availability: List<String>? = null,

    /**
     * Optional. Cart object.
     */
    val cart: Cart? = null

)
