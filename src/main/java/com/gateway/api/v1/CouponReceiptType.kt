/*
 * Serializable model with contentGuid, webUrl and nested data, each defaulting to null when
 * absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptType (
    val contentGuid: String? = null,
    val webUrl: String? = null,
    val data: CouponReceiptTypeData? = null
)
