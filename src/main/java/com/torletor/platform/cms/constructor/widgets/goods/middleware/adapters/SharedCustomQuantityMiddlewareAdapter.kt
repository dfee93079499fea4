/*
 * Connects the custom-quantity middleware to goods widgets through five positional lambdas: a
 * filter that keeps only shared CustomQtyClick effects, a lookup of the clicked goods in the
 * state's goods list, its current local count, a mapper that wraps the screen params into a shared
 * OpenCustomQuantity navigation effect, and a source resolver that defaults to MAIN_PAGE_CAROUSEL.
 * Both lookups throw on any other effect, so they expect only effects that pass the filter.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.filter

class SharedCustomQuantityMiddlewareAdapter<W : CmsConstructorWidget.GoodsWidget, SpecificEffect : Any, SpecificState : Any> :
    CustomQuantityMiddleware.Adapter<
        GoodsWidgetEffect<W, SpecificEffect>,
        GoodsWidgetState<W, SpecificState>,
        GoodsWidgetEffect<W, SpecificEffect>
        >(
        // пропускаем только клики по кастомному количеству
        { effects ->
            effects.filter { effect ->
                val sharedEffect = effect as? GoodsWidgetEffect.Shared
                // A safe cast yields null for non-Shared effects, and null never matches the
                // is-check, so those effects are dropped.
                sharedEffect?.effect is GoodsSharedEffect.Stamps.CustomQtyClick
            }
        },
        { effect, state ->
            val sharedEffect = effect.sharedEffectOrNull()
            if (sharedEffect is GoodsSharedEffect.Stamps.CustomQtyClick) {
                val goodsId = sharedEffect.goodsId
                // Null when goodsList() is null or no item has the clicked id; with duplicate ids
                // the first match wins.
                state.goodsList()
                    ?.firstOrNull { it.goods.id == goodsId }
                    ?.goods
            } else {
                val className = GoodsSharedEffect.Stamps.CustomQtyClick::class.java.simpleName
                throw IllegalArgumentException("Ожидался shared-эффект $className, но пришёл ${effect}")
            }
        },
        { effect, state ->
            val sharedEffect = effect.sharedEffectOrNull()
            if (sharedEffect is GoodsSharedEffect.Stamps.CustomQtyClick) {
                val goodsId = sharedEffect.goodsId
                // Falls back to 0 when the id has no local entry or no count.
                state.localGoods[goodsId]?.goodsCount?.count ?: 0
            } else {
                val className = GoodsSharedEffect.Stamps.CustomQtyClick::class.java.simpleName
                throw IllegalArgumentException("Ожидался shared-эффект $className, но пришёл ${effect}")
            }
        },
        { params ->
            GoodsWidgetEffect.Shared(GoodsSharedEffect.SharedNavigation.OpenCustomQuantity(params))
        },
        { state ->
            state.customQtySource ?: CustomQtySource.MAIN_PAGE_CAROUSEL
        },
    )
