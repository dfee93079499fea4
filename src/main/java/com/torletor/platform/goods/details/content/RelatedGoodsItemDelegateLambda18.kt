/*
 * Packs the measured position and size of a custom quantity control, plus a title and subtitle,
 * into a CustomQtyOnboardingShow effect.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

class RelatedGoodsItemDelegateLambda18(
    val onEvent: (Any) -> Unit,
    val isOnboardingRadishEnabled: Boolean
) : (Offset, IntSize, String, String) -> Unit {

    override fun invoke(offset: Offset, size: IntSize, title: String, subtitle: String) {
        // When isOnboardingRadishEnabled is false, nothing is sent. Otherwise offset (24f, 300f)
        // and size 120x48 become params (24f, 300f, 120, 48, title, subtitle), with float
        // coordinates and integer dimensions.
        if (isOnboardingRadishEnabled) {
            val customQtyOnboardingShow = GoodsDetailsEffect.CustomQtyOnboardingShow(
                CustomQtyOnboardingParams(offset.x, offset.y, size.width, size.height, title, subtitle)
            )
            onEvent(customQtyOnboardingShow)
        }
    }
}
