/*
 * A button listener that accepts a goods id and does nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

object SimilarGoodsButtonListener : (String) -> Unit {
    override fun invoke(goodsId: String) = Unit
}
