package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Предложение выигрыша в игре
 */
@Serializable

data class CouponGameWinOfferType (

    @SerialName(value = "contentGuid")
    val contentGuid: kotlin.String? = null,

    @SerialName(value = "webUrl")
    val webUrl: kotlin.String? = null,

    @SerialName(value = "data")
    val data: CouponGameWinOfferTypeData? = null

)
