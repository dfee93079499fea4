/*
 * Tags also-buy custom quantity requests with the COMPLEMENT source.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class AlsoBuySourceProvider : (GoodsDetailsState) -> CustomQtySource {

    override fun invoke(state: GoodsDetailsState): CustomQtySource {
        // The state is ignored, so the result is the same whichever list the experiment flag
        // selects.
        return CustomQtySource.COMPLEMENT
    }
}
