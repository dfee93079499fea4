/*
 * Builds a ticket-shaped path inside a cached draw block and fills it behind the content. The
 * radii (12 and 6 dp) and the divider offset repeat the numbers used by the shape in
 * CouponListItemLambda0.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color

internal class CouponListItemLambda1(
    private val topPadding: () -> Float,
    private val insetTop: Float,
    private val height: Float,
    private val color: Color
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        // The dp values are converted by multiplying by density by hand, which gives the same
        // pixels as toPx.
        val path = drawTicketPath(
            cacheDrawScope.size,
            12f * cacheDrawScope.density,
            6f * cacheDrawScope.density,
            with(cacheDrawScope) { topPadding() + insetTop * density + height * density / 2 }
        )

        return cacheDrawScope.onDrawBehind(CouponListItemLambda10(path, color))
    }
}
