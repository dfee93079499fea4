/*
 * Serializable record with a required type and four nullable optional fields.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Defaults of null let decoding succeed when those keys are absent.
 */
@Serializable
data class DeliveryModeSetOKResponse(
    val type: String,
    val sessionToken: String? = null,
    val addressId: Long? = null,
    val storeId: Int? = null,
    val autodetection: Boolean? = null,
)
