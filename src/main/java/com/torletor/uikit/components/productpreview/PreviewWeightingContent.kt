package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Holds PreviewWeighting's arguments so it can be passed around as a composable lambda. The painters
 * provider and both references are forwarded as given.
 */
class PreviewWeightingContent(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    private val painters: () -> MaxiVerticalProductPreviewPainters,
    private val firstReference: ConstrainedLayoutReference,
    private val secondReference: ConstrainedLayoutReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewWeighting(data,
            painters,
            firstReference,
            secondReference
        )
    }
}
