/*
 * Requests the custom quantity onboarding to be shown over a product by packing the element's
 * on-screen position and size, plus two product ids, into a shared navigation effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class CustomQtyOnboardingAction(
    private val onSharedEffect:
        (GoodsSharedEffect) -> Unit,
) : (Offset, IntSize, String, String) -> Unit {

    override fun invoke(
        position: Offset,
        size: IntSize,
        productId: String,
        swipeProductId: String,
    ) {
        // The float x and y come from the Offset and the integer width and height from IntSize,
        // while productId becomes topText and swipeProductId becomes bottomText.
        onSharedEffect(
            GoodsSharedEffect.SharedNavigation.CustomQtyOnboardingShow(
                param = CustomQtyOnboardingParams(
                    x = position.x,
                    y = position.y,
                    width = size.width,
                    height = size.height,
                    topText = productId,
                    bottomText = swipeProductId
                )
            )
        )
    }
}
