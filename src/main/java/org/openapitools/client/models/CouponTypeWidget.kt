package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The widget object
 *
 * @param relationId The relation id of the coupon type
 */
@Serializable

data class CouponTypeWidget (

    /* The relation id of the coupon type */
    @SerialName(value = "relationId")
    val relationId: kotlin.Long

)
