/*
 * Returns how many media URLs the captured view state's images state holds; the size is read each
 * time this is invoked.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState

class ImagesCountProvider(
    val state: GoodsDetailsViewState
) : Function0<Int> {
    override fun invoke(): Int = state.goodsViewState.imagesViewState.mediaUrls.size
}
