/*
 * Serializable pair of Long delays read from the JSON keys word_delay and letter_delay.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnimationSettings(
    @SerialName("word_delay")
    val wordDelay: Long,
    @SerialName("letter_delay")
    val letterDelay: Long,
)
