/*
 * Immutable sheet state whose defaults mean no selection and no stamps; selectedTabIndex starts at
 * -1.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Goods

data class StampsBottomSheetState(
    val selectedGoodsId: String? = null,
    val sortedStamps: List<Goods.GoodsPromoChipsPrice> = emptyList(),
    val selectedTabIndex: Int = -1,
    val canAddToCart: Boolean = true,
    val extraGoodData: String? = null
)
