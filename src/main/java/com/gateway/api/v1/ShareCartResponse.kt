package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Share cart response
 * @param cartShareId Cart share id
 * @param link link to cart share
 * @param notice notice
 */
@Serializable
data class ShareCartResponse(
    val cartShareId: kotlin.String,

    val link: kotlin.String,

    val notice: kotlin.String,
)
