package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Wraps a PreviewImage call as a composable function object. The index is forwarded unchanged with
 * the image. The order must match PreviewImage's parameters.
 */
internal class PreviewImageContent(
    private val scope: ConstraintLayoutScope,
    private val image: VerticalProductPreviewData.ImageData,
    private val reference: ConstrainedLayoutReference,
    private val onImageLoaded: (Dp, Dp) -> Unit,
    private val isEnabled: Boolean,
    private val width: Dp,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewImage(image,
            reference,
            onImageLoaded,
            isEnabled,
            width,
            index
        )
    }
}
