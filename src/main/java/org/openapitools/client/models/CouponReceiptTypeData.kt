/*
 * Serializable holder for an optional promo, which defaults to null when omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptTypeData (

    val promo: CouponReceiptTypeDataPromo? = null

)
