/*
 * Scrolls an onboarding anchor and its tip into the scroll viewport when either end of their
 * combined span lies outside it. run compares that span, in root coordinates, with the viewport
 * bounds. If needed, it asks the anchor's requester to bring a rect in anchor-local coordinates
 * into view.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

internal class ScrollAwareOnboardingOverlayEffect(
    private val anchor: OnboardingAnchorState,
    private val viewportHeightPx: Float,
    private val scrollViewportBoundsInRoot: Rect,
    private val tipAboveAnchor: Boolean,
    private val tipHeightPx: MutableFloatState,
) {
    suspend fun run() {
        val anchorBounds = anchor.bounds ?: return
        val viewportHeight = viewportHeightPx

        // Nothing happens until the viewport has a positive height and the anchor has been
        // measured.
        if (viewportHeight <= 0f || anchor.anchorSize == IntSize.Zero) return

        var defaultTipHeight = tipHeightPx.floatValue
        // For example, a 300 px anchor with a 120 px tip in a 400 px viewport totals 420, so the
        // tip height becomes 0.
        val totalOnboardingHeight = anchor.anchorSize.height + defaultTipHeight

        // Leave the tip out when anchor and tip together do not fit into the viewport
        if (!(viewportHeight <= 0f) && totalOnboardingHeight > viewportHeight) defaultTipHeight = 0f

        // The tip extends the span upward when it sits above the anchor, and downward otherwise.
        val anchorTopInViewportWindow =
            if (tipAboveAnchor) anchorBounds.top - defaultTipHeight else anchorBounds.top

        val anchorBottomInViewportWindow =
            if (!tipAboveAnchor) anchorBounds.bottom + defaultTipHeight else anchorBounds.bottom

        val viewportTop = scrollViewportBoundsInRoot.top
        val isWindowTopVisible = anchorTopInViewportWindow >= viewportTop

        val isContentBottomVisible =
            anchorBottomInViewportWindow <= scrollViewportBoundsInRoot.bottom

        // If the whole span is already inside the viewport, run returns without scrolling.
        if (isWindowTopVisible && isContentBottomVisible) return

        if (anchor.anchorSize == IntSize.Zero) return

        // The rect is relative to the anchor, so a tip above it gives a negative top.
        val anchorRect = when {
            tipAboveAnchor -> Rect(
                left = 0f,
                top = -defaultTipHeight,
                right = anchor.anchorSize.width.toFloat(),
                bottom = anchor.anchorSize.height.toFloat()
            )

            else -> Rect(
                left = 0f,
                top = 0f,
                right = anchor.anchorSize.width.toFloat(),
                bottom = anchor.anchorSize.height + defaultTipHeight
            )
        }
        anchor.bringIntoViewRequester.bringIntoView(rect = anchorRect)
    }
}
