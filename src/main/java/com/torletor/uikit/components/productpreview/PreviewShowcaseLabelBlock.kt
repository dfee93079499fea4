/*
 * Holds a constraint scope, the preview data and two layout references, rightImages and area. When
 * invoked, it passes them unchanged to PreviewShowcaseLabel, so the label can be constrained
 * against those references.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Suppress("UNUSED")
class PreviewShowcaseLabelBlock(
    val scope: ConstraintLayoutScope,
    val data: VerticalProductPreviewData,
    val rightImages: ConstrainedLayoutReference,
    val area: ConstrainedLayoutReference
) {
    @Composable
    operator fun invoke() {
        PreviewShowcaseLabel(
            scope,
            data,
            rightImages,
            area
        )
    }
}
