/*
 * Serializable countdown action entry; JSON key date_end fills dateEnd, kept as raw text.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ActionCountdownValueDto(
    val id: Long,
    val text: String,
    @SerialName("date_end")
    val dateEnd: String,
)
