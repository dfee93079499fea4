/*
 * Supplies the custom-quantity source for this screen: always PROMOACTION, whatever the state
 * holds, which is why the state parameter is never read.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class PromoSourceSelector : (ActionDetailState) -> CustomQtySource {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") state: ActionDetailState
    ): CustomQtySource {
        return CustomQtySource.PROMOACTION
    }
}
