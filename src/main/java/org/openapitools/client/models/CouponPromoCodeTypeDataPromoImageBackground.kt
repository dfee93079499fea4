package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CouponPromoCodeTypeDataPromoImageBackground (

    @SerialName(value = "thumbnail")
    val thumbnail: kotlin.String? = null,

    @SerialName(value = "medium")
    val medium: kotlin.String? = null,

    @SerialName(value = "fullSize")
    val fullSize: kotlin.String? = null,

    @SerialName(value = "mediumLossy")
    val mediumLossy: kotlin.String? = null

)
