/*
 * Pairs two nullable strings with an optional nested CouponScratchCardTypeData; every field
 * defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CouponScratchCardType (

    val contentGuid: kotlin.String? = null,

    val webUrl: kotlin.String? = null,

    val data: CouponScratchCardTypeData? = null

)
