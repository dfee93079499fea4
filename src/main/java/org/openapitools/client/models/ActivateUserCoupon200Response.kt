/*
 * Pairs required promoId and couponCode strings with an optional success flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class ActivateUserCoupon200Response (

    val promoId: String, 

    val couponCode: String, 

    val success: Boolean? = null

)
