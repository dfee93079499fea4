/*
 * Packs a measured position, a size and two strings into CustomQtyOnboardingParams and hands them
 * to an optional listener.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class StickyBottomButtonsLambda14(
    private val onParams: ((CustomQtyOnboardingParams) -> Unit)?
) : (Offset, IntSize, String, String) -> Unit {

    override fun invoke(
        offset: Offset,
        size: IntSize,
        label: String,
        addButton: String
    ) {
        // With a null onParams the safe call skips argument evaluation, so nothing is built.
        // Otherwise the values pass through unchanged: offset (12.0, 400.0) and size 300x56 give
        // x=12.0, y=400.0, width=300 and height=56.
        onParams?.invoke(
            CustomQtyOnboardingParams(
                offset.x,
                offset.y,
                size.width,
                size.height,
                label,
                addButton
            )
        )
    }
}
