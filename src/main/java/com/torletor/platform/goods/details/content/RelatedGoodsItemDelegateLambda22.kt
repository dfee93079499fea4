/*
 * Stores the arguments of an ItemCard call so that the card can be composed later, whenever the
 * object is invoked with a Composer.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.video.PlayerPool

class RelatedGoodsItemDelegateLambda22(
    val item: VerticalProductPreviewData,
    val onEvent: (Any) -> Unit,
    val painters: MaxiVerticalProductPreviewPainters,
    val isEnabled: Boolean,
    val deliveryType: DeliveryType,
    val text: String,
    val goodsBrandConfig: GoodsBrandConfig,
    val isVisible: Boolean,
    val pool: PlayerPool,
    changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The flags given to ItemCard come from updateChangedFlags applied to one fixed constant.
        // Neither the changed constructor value nor the incoming flags change them.
        val updatedFlags = updateChangedFlags(134217729)
        ItemCard(item, onEvent, painters, isEnabled, deliveryType, text, goodsBrandConfig, isVisible, pool, composer, updatedFlags)
    }
}
