/*
 * Creates, for any Context, a PlayerView that shows the captured ExoPlayer.
 */
package com.torletor.uikit.components.banners

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

class BannersExternalSyntheticLambda26(val exoPlayer: ExoPlayer) : Function1<Context, PlayerView> {

    override fun invoke(context: Context): PlayerView {
        val playerView = PlayerView(context)
        playerView.player = exoPlayer
        // The view shows no playback controls.
        playerView.useController = false
        // RESIZE_MODE_ZOOM fills the whole view, so video with a different aspect ratio is cropped
        // rather than letterboxed.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        return playerView
    }
}
