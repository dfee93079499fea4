/*
 * Turns an add-to-cart tap on one product card into a stamps-checked goods operation sent through
 * the shared effect callback.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class AddToCartClick(
  private val effect: (StampsAllGoodsEffect) -> Unit,
  private val product: VerticalProductPreviewData,
) : () -> Unit {
  /**
   * The goods id comes from the product captured at construction, since the call takes no
   * arguments.
   */
  override fun invoke() {
    effect(
      StampsAllGoodsEffect.Stamps.StartGoodsOperationWithStampsCheck(
        product.goodsId, GoodsOperationUtils.Operation.AddToCart()
      )
    )
  }
}
