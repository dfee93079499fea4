/*
 * Wraps an optional promo object for kotlinx serialization, and a missing promo key leaves it
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CouponScratchCardTypeData (

    @SerialName(value = "promo")
    val promo: CouponScratchCardTypeDataPromo? = null

)
