/*
 * Serializable wrapper holding one optional promo object, null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class CouponPromoCodeTypeData (

    val promo: CouponPromoCodeTypeDataPromo? = null

)
