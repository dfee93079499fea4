/*
 * Copies the Media3 player's playing state into a Compose state so that readers of it recompose.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class VideoPlayerListener(private val isVideoPlaying: MutableState<Boolean>) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isVideoPlaying.value = isPlaying
    }
}
