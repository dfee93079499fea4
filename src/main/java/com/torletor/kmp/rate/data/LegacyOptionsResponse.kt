/*
 * Serializable list of legacy options; a missing field decodes to an empty list.
 */
package com.torletor.kmp.rate.data

import kotlinx.serialization.Serializable

@Serializable
internal data class LegacyOptionsResponse(
    val options: List<LegacyOption> = emptyList(),
)
