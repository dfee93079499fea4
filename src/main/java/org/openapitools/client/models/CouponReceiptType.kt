/*
 * Serializable coupon receipt model; all three properties are nullable and default to null when
 * absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptType (

    val contentGuid: kotlin.String? = null,
    val webUrl: kotlin.String? = null,
    val data: CouponReceiptTypeData? = null

)
