/*
 * Pairs page metadata with its URL path, read from the JSON key url_path.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SemUsePatternResponse(
    val info: SemUsePatternResponseInfo,
    @SerialName("url_path")
    val urlPath: String
)
