/*
 * Serializable response: a required data payload plus optional id, type, title and web URL.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Fields that default to null may be absent when decoding; data must be present.
 */
@Serializable
data class GetLandingContentSeverGroupResponse(
    val data: GetLandingContentSeverGroupResponseData,
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val webUrl: String? = null,
)
