/*
 * Builds the battery button listeners for one product preview. The decrease, increase and awaiting
 * clicks each send a stamps-check effect that carries the preview's goods id and the matching cart
 * operation.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.StampsEffect
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class WaresBatteryListenersFactory(
  private val function: (Any) -> Unit,
) : (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners {
  override fun invoke(data: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners {
    // All three clicks go through the same stamps-check effect and differ only in the operation,
    // and the awaiting click creates a new AddToCart object on each click.
    return BatteryButtons.WaresBatteryListeners(
      onDecreaseClick = {
        function(
          StampsEffect.StartGoodsOperationWithStampsCheck(
            goodsId = data.goodsId,
            operation = GoodsOperationUtils.Operation.Decrease
          )
        )
      },
      onIncreaseClick = {
        function(
          StampsEffect.StartGoodsOperationWithStampsCheck(
            goodsId = data.goodsId,
            operation = GoodsOperationUtils.Operation.Increase
          )
        )
      },
      onAwaitingClick = {
        function(
          StampsEffect.StartGoodsOperationWithStampsCheck(
            goodsId = data.goodsId,
            operation = GoodsOperationUtils.Operation.AddToCart()
          )
        )
      }
    )
  }
}
