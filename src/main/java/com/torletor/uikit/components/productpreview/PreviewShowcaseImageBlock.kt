/*
 * Captures a constraint scope, image data, the rightImages reference and display settings, then
 * renders PreviewShowcaseImage with them in declaration order when invoked as a composable.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Here area is a Boolean, unlike PreviewShowcaseLabelBlock, where area is a layout reference.
 */
@Suppress("UNUSED")
class PreviewShowcaseImageBlock(
    val scope: ConstraintLayoutScope,
    val data: VerticalProductPreviewData.ImageData,
    val rightImages: ConstrainedLayoutReference,
    val area: Boolean,
    val goodsImageAlpha: Float,
    val question: Int
) {
    @Composable
    operator fun invoke() {
        PreviewShowcaseImage(
            scope,
            data,
            rightImages,
            area,
            goodsImageAlpha,
            question
        )
    }
}
