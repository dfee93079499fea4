/*
 * Serializable handover interval whose optional fields default to null; from and to stay unparsed
 * strings.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class GetHandoverIntervalsInner (
    val id: String? = null,
    val from: String? = null,
    val to: String? = null,
    val type: String? = null,
    val deliveryPrice: Int? = null
)
