/*
 * Keeps the preview data, the MaxiVerticalProductPreviewPainters set and two layout references,
 * then calls PreviewWeighting on the stored ConstraintLayoutScope when invoked, so the weighting
 * block can be supplied as a composable lambda.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MaxiVerticalBadgeListListingProductPreviewWeightingContent(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewWeighting(data, painters, reference, reference1)
    }
}
