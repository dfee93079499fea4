/*
 * Wraps a PreviewBadgeImage call in a composable function object, so the constraint scope,
 * nameplate list and both layout references captured at construction are passed through unchanged
 * each time it is invoked.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MaxiVerticalBadgeListListingProductPreviewBadgeImageContent(
    private val scope: ConstraintLayoutScope,
    private val nameplates: List<VerticalProductPreviewData.Nameplate>,
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreviewBadgeImage(scope, nameplates, reference, reference1)
    }
}
