/*
 * Wraps a call to PreviewImage in a composable lambda object, holding the layout scope, image
 * data, reference, painter provider and display values so the image slot can be passed around as a
 * single value.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class PreviewImageContent(
    private val scope: ConstraintLayoutScope,
    private val image: VerticalProductPreviewData.ImageData,
    private val reference: ConstrainedLayoutReference,
    private val onImageLoaded: @Composable () -> Painter,
    private val isEnabled: Boolean,
    private val width: Float,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Values are forwarded positionally in constructor order, so width and index must stay in
        // step with the parameter order of PreviewImage.
        PreviewImage(scope,
            image,
            reference,
            onImageLoaded,
            isEnabled,
            width,
            index
        )
    }
}
