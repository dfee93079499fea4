/*
 * One stamps promotion ready for display: carousel title, goods per store format, banner and
 * availability flags.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

data class StampsPromoItem(
    val carouselName: String,
    val hyperItemsState: GoodsItemsState,
    val superItemsState: GoodsItemsState,
    val bannerImage: String?,
    val availableInSuper: Boolean,
    val availableInHyper: Boolean
)
