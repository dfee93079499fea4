/*
 * Serializable option pair; a field missing from the input decodes to an empty string.
 */
package com.torletor.kmp.rate.data

import kotlinx.serialization.Serializable

@Serializable
internal data class LegacyOption(
    val id: String = "",
    val title: String = "",
)
