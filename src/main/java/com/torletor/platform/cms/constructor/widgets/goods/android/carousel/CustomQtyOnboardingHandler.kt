/*
 * Builds onboarding parameters from a tapped element's position and size plus the goods id and
 * name, and emits them as a shared navigation effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class CustomQtyOnboardingHandler(
    private val onSharedEffect: (GoodsSharedEffect) -> Unit,
) : (Offset, IntSize, String, String) -> Unit {
    override fun invoke(offset: Offset, size: IntSize, goodsId: String, goodsName: String) {
        // Offset supplies floating-point x and y while IntSize supplies integer width and height,
        // passed positionally in that order.
        val params = CustomQtyOnboardingParams(
            offset.x,
            offset.y,
            size.width,
            size.height,
            goodsId,
            goodsName
        )
        onSharedEffect(GoodsSharedEffect.SharedNavigation.CustomQtyOnboardingShow(params))
    }
}
