/*
 * Turns a measured position, a size and two strings into a shared navigation effect that shows the
 * custom quantity onboarding.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class CustomQtyOnboardingRequest(
    private val onSharedEffect: (GoodsSharedEffect) -> Unit
) : (Offset, IntSize, String, String) -> Unit {

    /**
     * x and y come from the Compose Offset and stay Float. width and height come from IntSize and
     * stay Int.
     */
    override operator fun invoke(offset: Offset, size: IntSize, image: String, goodsId: String) {
        // image becomes topText and goodsId becomes bottomText. Swapping the two String arguments
        // at a call site swaps the texts.
        onSharedEffect(
            GoodsSharedEffect.SharedNavigation.CustomQtyOnboardingShow(
                param = CustomQtyOnboardingParams(
                    x = offset.x,
                    y = offset.y,
                    width = size.width,
                    height = size.height,
                    topText = image,
                    bottomText = goodsId
                )
            )
        )
    }
}
