/*
 * Bundles the preview mapper and the cart cache, which the view-state mapper uses together for
 * each card.
 */
package com.torletor.platform.mychoice.viewstate

import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper

class MyChoiceGoodsCardMapper(
    val cartCardMapper: GoodsToVerticalProductPreviewMapper,
    val cartCache: CartCache,
)
