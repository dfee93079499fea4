package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Wraps a VideoPlayer call as a composable function object. Arguments are forwarded by position,
 * and isEnabled and isVisible share a type, so their order must match VideoPlayer's parameters.
 */
internal class VideoPlayerContent(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val label: String,
    private val url: VerticalProductPreviewData.ImageData.Url,
    private val product: VerticalProductPreviewData,
    private val onImageLoaded: (Dp, Dp) -> Unit,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val onVideoClick: (VerticalProductPreviewData.ImageData.Url) -> Unit,
    private val onImageClick: (String?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.VideoPlayer(reference,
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
