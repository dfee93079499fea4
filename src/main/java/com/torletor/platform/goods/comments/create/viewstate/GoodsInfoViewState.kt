/*
 * Product header data. imageUrl is null when the goods have no images, and pack may be null.
 */
package com.torletor.platform.goods.comments.create.viewstate

import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState

data class GoodsInfoViewState(
    val id: String,
    val imageUrl: String?,
    val pricesViewState: GoodsPricesViewState,
    val pack: String?,
    val packlessName: String
)
