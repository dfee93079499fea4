/*
 * Captures a ConstraintLayoutScope, product data, painters and two references. On invoke it calls
 * PreviewWeighting as an extension on that stored scope, so the caller needs no scope receiver of
 * its own.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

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
