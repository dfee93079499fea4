/*
 * Builds out-of-stock battery button listeners for one product preview, whose click sends a
 * navigation effect that opens goods related to that product.
 */
package com.lansatec.personalpromo.details.view.content

import android.content.Context
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class OutOfStockListenersFactory(
  private val context: Context,
  private val function: (Any) -> Unit,
) : (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners {
  /**
   * The title string is resolved from the context only when the click happens, while the goods id
   * comes from the preview data captured here.
   */
  override fun invoke(data: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners {
    return BatteryButtons.OutOfStockBatteryListeners(
      onClick = {
        function(
          NavigationEffect.OpenRelatedGoods(
            title = context.getString(R.string.personal_promos_related_goods),
            goodsIdForRelated = data.goodsId
          )
        )
      }
    )
  }
}
