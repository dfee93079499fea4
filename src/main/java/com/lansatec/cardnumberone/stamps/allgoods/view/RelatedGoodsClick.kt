/*
 * Opens the related-goods screen for the card's product when the out-of-stock battery button is
 * tapped.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import android.content.Context
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class RelatedGoodsClick(
  private val context: Context,
  private val product: VerticalProductPreviewData,
  private val effect: (StampsAllGoodsEffect) -> Unit
) : () -> Unit {
  /**
   * The screen title is read from the related_goods string resource at tap time, through the
   * context captured at construction.
   */
  override fun invoke() {
    effect(
      StampsAllGoodsEffect.Navigation.OpenRelatedGoods(
        context.getString(R.string.related_goods), product.goodsId
      )
    )
  }
}
