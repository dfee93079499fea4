/*
 * Compose effect cleanup that tears down a banner's video player.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: VideoBannerListener
) : DisposableEffectResult {

    override fun dispose() {
        // The listener is removed before release, so it gets no further callbacks from this
        // player.
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
