/*
 * Wraps a call to PreviewLoyalty on the captured ConstraintLayoutScope as a composable function
 * value, with the references and dimensions fixed at construction.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

class PreviewLoyaltyBlock(
    private val scope: ConstraintLayoutScope,
    private val type: HorizontalProductPreviewData.Type,
    private val preview: Dimensions.HorizontalProductPreview,
    private val topRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // topRef becomes loyaltyReference and bottomRef becomes priceReference.
        scope.PreviewLoyalty(
            type = type,
            preview = preview,
            loyaltyReference = topRef,
            priceReference = bottomRef)
    }
}
