/*
 * Serializable response pairing a list of Zone entries with a canDelivery flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CheckResponse(

    val zones: List<Zone>,

    val canDelivery: Boolean
)
