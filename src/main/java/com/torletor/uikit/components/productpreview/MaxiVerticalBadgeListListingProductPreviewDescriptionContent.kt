/*
 * Defers a PreviewDescription call until invocation, calling it as an extension on the stored
 * ConstraintLayoutScope with the preview data, both references and the flag supplied at
 * construction.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MaxiVerticalBadgeListListingProductPreviewDescriptionContent(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference,
    private val flag: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewDescription(data, reference, reference1, flag)
    }
}
