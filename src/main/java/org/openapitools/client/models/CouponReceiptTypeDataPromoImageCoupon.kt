/*
 * Models four nullable strings, each defaulting to null, so kotlinx.serialization accepts input
 * that omits any of them.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptTypeDataPromoImageCoupon (

    val thumbnail: kotlin.String? = null,

    val medium: kotlin.String? = null,

    val fullSize: kotlin.String? = null,

    val mediumLossy: kotlin.String? = null

)
