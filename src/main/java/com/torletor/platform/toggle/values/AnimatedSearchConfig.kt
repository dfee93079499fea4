/*
 * Serializable animated-search settings; the JSON key animation_settings fills animationSettings,
 * and placeholders maps each string key to a list of strings.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnimatedSearchConfig(
    @SerialName("animation_settings")
    val animationSettings: AnimationSettings,
    val placeholders: Map<String, List<String>>,
) {
    companion object {
        @JvmField
        val DEFAULT = AnimatedSearchConfig(
            animationSettings = AnimationSettings(
                wordDelay = 0L,
                letterDelay = 0L
            ),
            placeholders = mapOf()
        )
    }
}
