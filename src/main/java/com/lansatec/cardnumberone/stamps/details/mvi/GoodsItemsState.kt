/*
 * Holds one carousel's state: its id, the goods it shows (null when none are set), refreshed
 * synced goods and local goods keyed by string.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

data class GoodsItemsState(
    val carouselId: String,
    val items: List<GoodsWithAnimation>?,
    val updatedSyncedGoods: List<Goods>?,
    val localGoods: Map<String, LocalGoods>
)
