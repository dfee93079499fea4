package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerDisposableEffect(
    private val exoPlayer: ExoPlayer,
    private val listener: VideoPlayerListener,
    private val isVideoPlaying: MutableState<Boolean>
) : DisposableEffectResult {
    /**
     * Clears the flag and detaches the listener before release, so no stale "playing" state or
     * callback outlives the player.
     */
    override fun dispose() {
        isVideoPlaying.value = false
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
