/*
 * Holds every input of the expanded cart price block as a composable function value, so the block
 * can be built in one place and emitted later by invoking it. Invocation makes the captured
 * ConstraintLayoutScope the receiver and calls ExpCartPriceBlock, forwarding each field once. Here
 * oversized is a layout reference, not a flag.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.resources.Dimensions

class ExpCartPriceBlockContent(
    private val scope: ConstraintLayoutScope,
    private val finalPriceText: String,
    private val superCardPriceSign: String?,
    private val oversold: Color,
    private val premium: Boolean,
    private val oversized: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference,
    private val costTextRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val oversizedOnLine: Boolean,
    private val type: DeliveryType,
    private val headwayBold: Boolean,
    private val showDiff: Boolean,
    private val deliveryTime: String?,
    private val loyaltyOfferBadge: BadgesImage?,
    private val showStroke: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The four references should come from this same scope, since constraints linking to
        // references of a different layout cannot be resolved.
        with(scope) {
            // Two fields change name on the way in: oversizedOnLine is passed as expandable. The
            // order of named arguments does not matter, so listing them differently from the
            // constructor is harmless.
            ExpCartPriceBlock(
                bottomRef = bottomRef,
                finalPriceText = finalPriceText,
                startRef = startRef,
                costTextRef = costTextRef,
                oversized = oversized,
                headwayBold = headwayBold,
                oversold = oversold,
                type = type,
                premium = premium,
                showDiff = showDiff,
                deliveryTime = deliveryTime,
                superCardPriceSign = superCardPriceSign,
                showStroke = showStroke,
                loyaltyOfferBadge = loyaltyOfferBadge,
                expandable = oversizedOnLine,
                preview = preview
            )
        }
    }
}
