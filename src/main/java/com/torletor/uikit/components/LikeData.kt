/*
 * Immutable value pairing a liked flag with whether its change should animate.
 */
package com.torletor.uikit.components

data class LikeData(
    @JvmField val isLiked: Boolean,
    @JvmField val withAnimation: Boolean,
)
