/*
 * Serializable pairing of a marketType string with a value string; both must be present when
 * decoding.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class SearchNameConfigData(
    val marketType: String,
    val value: String
)
