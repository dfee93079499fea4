/*
 * Sends an adult-verification navigation effect for a card and picks what follows verification
 * from the card's battery state.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class AdultGoodsRequest(
  private val effect: (StampsAllGoodsEffect) -> Unit,
  private val product: VerticalProductPreviewData,
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    // A Secondary battery state yields Nothing and the passed goodsId is unused; any other state
    // asks to open that goods id after the check.
    effect(
      StampsAllGoodsEffect.Navigation.AdultRequest(
        if (product.batteryState is BatteryButtons.BatteryState.Secondary) OperationBeforeAdultCheck.Nothing
        else OperationBeforeAdultCheck.OpenGoods(goodsId)
      )
    )
  }
}
