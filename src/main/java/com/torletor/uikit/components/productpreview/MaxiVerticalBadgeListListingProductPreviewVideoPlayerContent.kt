/*
 * Binds the arguments for VideoPlayer, including the media URL, the preview data, a painter
 * supplier and two callbacks, one of which returns an ExoPlayer for a string, and invokes
 * VideoPlayer on the captured ConstraintLayoutScope when composed. Arguments are passed by
 * position, so the two flags and two callbacks must keep the order VideoPlayer expects.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.media3.exoplayer.ExoPlayer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MaxiVerticalBadgeListListingProductPreviewVideoPlayerContent(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val text: String,
    private val url: VerticalProductPreviewData.ImageData.Url,
    private val data: VerticalProductPreviewData,
    private val function: @Composable () -> Painter,
    private val flag: Boolean,
    private val secondFlag: Boolean,
    private val onFirst: (String) -> ExoPlayer,
    private val onSecond: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.VideoPlayer(reference, text, url, data, function, flag, secondFlag, onFirst, onSecond)
    }
}
