/*
 * Captures the price row's inputs as a composable function value: two price strings, seven layout
 * references, dimensions, delivery type, display flags and an optional list of GhostCost. Invoking
 * it passes them to PreviewPrices, where they are laid out in the constraint layout.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.resources.Dimensions

class PreviewPricesBlock(
    private val scope: ConstraintLayoutScope,
    private val type: HorizontalProductPreviewData.Type,
    private val originalPriceText: String?,
    private val finalPriceText: String,
    private val loyaltyCardWaterfallConstraintSet: ConstrainedLayoutReference,
    private val loyaltyCardPinnedConstraintSet: ConstrainedLayoutReference,
    private val additionChipsBarrier: ConstrainedLayoutReference,
    private val verticalGuideline: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val costTextRef: ConstrainedLayoutReference,
    private val premium: Boolean,
    private val showStroke: Boolean,
    private val oversized: Boolean,
    private val barrier: ConstrainedLayoutReference,
    private val showDiff: Boolean,
    private val deliveryType: DeliveryType,
    private val removed: Boolean,
    private val showMath: Boolean,
    private val referenceCosts: List<GhostCost>?,
    private val showShares: Boolean,
    private val alertIconVisible: Boolean,
    private val priceTagSignVisible: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike the other block wrappers, the scope here goes in as an ordinary scope argument,
        // not as a receiver. Every field maps to the same-named parameter, so a renamed field
        // needs the matching argument renamed too.
        PreviewPrices(
            additionChipsBarrier = additionChipsBarrier,
            originalPriceText = originalPriceText,
            finalPriceText = finalPriceText,
            barrier = barrier,
            costTextRef = costTextRef,
            loyaltyCardWaterfallConstraintSet = loyaltyCardWaterfallConstraintSet,
            loyaltyCardPinnedConstraintSet = loyaltyCardPinnedConstraintSet,
            verticalGuideline = verticalGuideline,
            scope = scope,
            premium = premium,
            removed = removed,
            preview = preview,
            alertIconVisible = alertIconVisible,
            priceTagSignVisible = priceTagSignVisible,
            type = type,
            deliveryType = deliveryType,
            showDiff = showDiff,
            showStroke = showStroke,
            oversized = oversized,
            showMath = showMath,
            referenceCosts = referenceCosts,
            showShares = showShares)
    }
}
