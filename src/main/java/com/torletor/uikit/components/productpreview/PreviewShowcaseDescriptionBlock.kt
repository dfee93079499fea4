/*
 * Bundles a constraint layout scope with preview data so PreviewShowcaseDescription can be called
 * later as a parameterless composable, with both passed through unchanged.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Suppress("UNUSED")
class PreviewShowcaseDescriptionBlock(
    val scope: ConstraintLayoutScope,
    val data: VerticalProductPreviewData
) {
    @Composable
    operator fun invoke() {
        PreviewShowcaseDescription(
            scope,
            data
        )
    }
}
