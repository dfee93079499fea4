/*
 * Holds the optional promo object nested under the data key of CouponGameWinOfferType JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the promo key is missing, decoding still succeeds and promo stays null.
 */
@Serializable

data class CouponGameWinOfferTypeData (

    @SerialName(value = "promo")
    val promo: CouponGameWinOfferTypeDataPromo? = null

)
