/*
 * Opens the blocked-for-sale sheet for the card's product when its battery button is tapped.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class BlockingForSaleClick(
  private val effect: (StampsAllGoodsEffect) -> Unit,
  private val product: VerticalProductPreviewData,
) : (String) -> Unit {
  override fun invoke(id: String) {
    // The id argument is not read; the sheet gets product.goodsId.
    effect(StampsAllGoodsEffect.Navigation.BlockingForSaleSheet(product.goodsId))
  }
}
