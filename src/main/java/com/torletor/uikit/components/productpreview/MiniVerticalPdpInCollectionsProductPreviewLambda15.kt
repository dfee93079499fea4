/*
 * Renders the stamp label content within a constraint layout scope, passing the captured label,
 * animation flag and guideline to PreviewStampsLabel when invoked with the caller's composer.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * imageRef holds a StampLabel, not a layout reference; the constructor's changed argument is not
 * stored.
 */
internal class MiniVerticalPdpInCollectionsProductPreviewLambda15(
    private val scope: ConstraintLayoutScope,
    private val imageRef: VerticalProductPreviewData.StampLabel,
    private val isAnimated: Boolean,
    private val guideline20: ConstrainedLayoutReference,
    changed: Int
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The scope is the receiver, so PreviewStampsLabel runs as an extension on the captured
        // layout scope.
        val content: @Composable () -> Unit = {
            scope.PreviewStampsLabel(imageRef, isAnimated, guideline20)
        }
        // A composable lambda runs as a (Composer, Int) function with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
