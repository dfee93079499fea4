/*
 * Connects the shared custom-quantity change middleware to goods widgets. It reads quantities from
 * the data source's qty flow for the goods id held in the widget state. On success, it turns the
 * chosen quantity into a shared effect that starts a stamps-checked goods operation. The stored
 * quantity is cleared before the effect is returned, and the analytics source comes from the
 * state's custom-quantity source.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQty
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class SharedCustomQtyChangeMiddlewareAdapter<W : CmsConstructorWidget.GoodsWidget, SpecificEffect : Any, SpecificState : Any>(
    /**
     * Дата-сурс, откуда взять [CustomQty].
     */
    private val customQtyDataSource: CustomQtyDataSource,
) : CustomQuantityChangeMiddleware.Adapter<
            GoodsWidgetEffect<W, SpecificEffect>,
            GoodsWidgetState<W, SpecificState>
            >(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = { state -> state.customQtyGoodsId },
    success = { state, qty ->
        // сбрасываем сохранённое количество
        customQtyDataSource.setNewQty(null)
        GoodsWidgetEffect.Shared(qty.toEffect(state))
    },
) {
    // toEffect passes the chosen quantity to SetValue, so qty 5 gives SetValue(5), and it leaves
    // carousel name and id null.
    private companion object {

        /**
         * Only MAIN_PAGE_CAROUSEL and PROMOACTION have their own mapping; any other value,
         * including null, falls back to MAIN_PAGE, so MAIN_PAGE_CAROUSEL and the fallback give the
         * same result.
         */
        fun GoodsWidgetState<*, *>.toAddRemoveSource() = when (this.customQtySource) {
            CustomQtySource.MAIN_PAGE_CAROUSEL -> AddRemoveSource.MAIN_PAGE
            CustomQtySource.PROMOACTION -> AddRemoveSource.PROMOACTION
            else -> AddRemoveSource.MAIN_PAGE // fallback to main_page
        }

        /**
         * @return [GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck]
         */
        fun CustomQty.toEffect(
            state: GoodsWidgetState<*, *>,
        ) = GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck(
            goodsId = this.goodsId,
            operation = GoodsOperationUtils.Operation.SetValue(this.qty),
            source = state.toAddRemoveSource(),
            carouselName = null,
            carouselId = null,
        )
    }
}
