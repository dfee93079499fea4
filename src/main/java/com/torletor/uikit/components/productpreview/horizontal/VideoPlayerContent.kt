/*
 * Deferred call to VideoPlayer carrying a layout scope and reference, the label, video URL,
 * product, a composable painter provider, enabled and visible flags and two click callbacks. Its
 * onVideoClick takes a String and returns an ExoPlayer, unlike the Unit-returning onVideoClick
 * held by HorizontalBadgeListingContent.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class VideoPlayerContent(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val label: String,
    private val url: VerticalProductPreviewData.ImageData.Url,
    private val product: VerticalProductPreviewData,
    private val onImageLoaded: @Composable () -> Painter,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val onVideoClick: (String) -> ExoPlayer,
    private val onImageClick: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onImageLoaded is passed on as a composable function rather than a ready Painter, so it
        // can only be invoked from inside composition.
        VideoPlayer(scope,
            reference,
            label,
            url,
            product,
            onImageLoaded,
            isEnabled,
            isVisible,
            onVideoClick,
            onImageClick
        )
    }
}
