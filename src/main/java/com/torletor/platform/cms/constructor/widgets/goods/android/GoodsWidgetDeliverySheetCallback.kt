/*
 * A two-argument function object that turns a product id and a Long into a shared navigation
 * effect for the delivery-only sheet. The effect goes to whatever handler the MutableState holds
 * at call time.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

class GoodsWidgetDeliverySheetCallback(
    private val onEffect: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>,
    private val source: SelectOnMapShownSource,
) : (String, Long) -> Unit {
    override fun invoke(productId: String, priceKopeksInput: Long) {
        // The handler is read from the state on every call, so a handler swapped in later is used
        // without rebuilding this object. The Long argument is sent as the effect's stock field.
        onEffect.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.SharedNavigation.OnlyDeliverySheet(
                    goodsId = productId,
                    stock = priceKopeksInput,
                    source = source,
                ),
            ),
        )
    }
}
