/*
 * Serves as a DisposableEffect body that ties a VideoPlayerListener, built around the
 * isVideoPlayerError state, to the time the effect stays in composition.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

@Suppress("UNUSED")
class VideoPlayerEffect(
    val player: ExoPlayer,
    val isVideoPlayerError: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    // Registers a player listener and removes it again on dispose
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A fresh listener is made on each run and onDispose removes that same instance, so
        // restarts of the effect do not pile up listeners.
        val listener = VideoPlayerListener(isVideoPlayerError)
        player.addListener(listener)
        return scope.onDispose { player.removeListener(listener) }
    }
}
