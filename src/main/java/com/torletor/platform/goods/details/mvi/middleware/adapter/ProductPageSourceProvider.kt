/*
 * Tags product-page custom quantity requests with the PRODUCT_PAGE source.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class ProductPageSourceProvider : (GoodsDetailsState) -> CustomQtySource {

    override fun invoke(state: GoodsDetailsState): CustomQtySource {
        // The result is constant; the state argument exists only to match the sourceProvider
        // function type.
        return CustomQtySource.PRODUCT_PAGE
    }
}
