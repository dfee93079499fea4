/*
 * Stores every argument of a RelatedGoodsItemDelegate call so that the same call can be repeated
 * later, whenever the object is invoked with a Composer.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

class RelatedGoodsItemDelegateLambda0(
    val changed: Int,
    val deliveryType: DeliveryType,
    val goodsBrandConfig: GoodsBrandConfig,
    val state: GoodsViewState.CarouselGoodsItemsViewState,
    val painters: MaxiVerticalProductPreviewPainters,
    val pool: PlayerPool,
    val onEvent: (Any) -> Unit,
    val isEnabled: Boolean,
    val isOnboardingRadishEnabled: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags argument is not read. RelatedGoodsItemDelegate receives the captured
        // changed value with its lowest bit set, after updateChangedFlags. All other arguments are
        // forwarded in the order they were captured.
        RelatedGoodsItemDelegate(
            updateChangedFlags(changed or 1),
            composer,
            deliveryType,
            goodsBrandConfig,
            state,
            painters,
            pool,
            onEvent,
            isEnabled,
            isOnboardingRadishEnabled
        )
    }
}
