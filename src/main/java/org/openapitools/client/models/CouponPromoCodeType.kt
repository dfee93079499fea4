/*
 * Serializable model pairing optional contentGuid and webUrl with nested promo-code data.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing JSON keys decode.
 */
@Serializable

data class CouponPromoCodeType (

    val contentGuid: kotlin.String? = null,

    val webUrl: kotlin.String? = null,

    val data: CouponPromoCodeTypeData? = null

)
