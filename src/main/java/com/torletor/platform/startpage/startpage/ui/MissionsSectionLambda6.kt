package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// [kind] selects which of the two actions this instance performs:
// 0 passes the mission to the click callback, anything else decreases the product in the cart.
private class MissionsSectionLambda6(
    val kind: Int,
    val `receiver`: Any?,
    val item: Any?,
) : Function0<Unit> {
  /**
   * The casts assume kind and the stored values were paired on creation; a mismatched pair throws
   * ClassCastException on invoke.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (kind) {
      0 -> (`receiver` as (MissionsViewState.Success.MissionItemViewState) -> Unit)(
          item as MissionsViewState.Success.MissionItemViewState)

      else -> {
        val model = `receiver` as ActionDetailViewModel
        val product = item as VerticalProductPreviewData
        // The decrease is sent as an effect with a stamps check, so the interactor decides whether
        // the cart actually changes.
        model.interactor.effect(ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck(product.goodsId, GoodsOperationUtils.Operation.Decrease))
      }
    }
  }
}
