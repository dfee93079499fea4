/*
 * Creates the PlayerView for a view factory, attaching the given player with playback controls
 * hidden.
 */
package com.torletor.uikit.components.productpreview

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Suppress("UNUSED")
class VideoPlayerViewFactory(val player: ExoPlayer) : (Context) -> PlayerView {
    override fun invoke(context: Context): PlayerView {
        val view = PlayerView(context)
        view.player = player
        view.useController = false
        // Zoom mode fills the whole view while keeping the aspect ratio, cropping video whose
        // ratio differs from the view's.
        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        return view
    }
}
