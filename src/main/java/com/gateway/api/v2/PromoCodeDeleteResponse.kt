package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Response body for deleting a promo code.
 */
@Serializable
data class PromoCodeDeleteResponse(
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
