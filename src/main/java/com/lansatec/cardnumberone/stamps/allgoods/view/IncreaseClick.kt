/*
 * Turns an increase tap on a product card into a stamps-checked Increase operation on the card's
 * goods id.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class IncreaseClick(
  private val effect: (StampsAllGoodsEffect) -> Unit,
  private val product: VerticalProductPreviewData,
) : () -> Unit {
  /**
   * The goods id is fixed at construction; ListingItemContent rebuilds this instance only when
   * effect or goodsData changes.
   */
  override operator fun invoke() {
    effect(
      StampsAllGoodsEffect.Stamps.StartGoodsOperationWithStampsCheck(
        product.goodsId, GoodsOperationUtils.Operation.Increase
      )
    )
  }
}
