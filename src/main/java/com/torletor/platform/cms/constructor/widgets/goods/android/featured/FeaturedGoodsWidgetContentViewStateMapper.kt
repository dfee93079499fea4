/*
 * Maps the shared goods widget view state into the featured-products variant. It swaps in a title
 * from resources, decides whether to show the "more" button from the product count, and never asks
 * for an empty-content render.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificState

/**
 * Feature-mapper для _Popular Products_. Определяет
 * `title` (R.string.lp_cms_goods_featured_products_title).
 *
 * Механика:
 *  1. [shouldRenderEmptyContent] всегда false.
 *  2. [map] подставляет фрейм-специфичный title + выставляет
 *     [FeaturedGoodsWidgetContentViewState.isAllButtonVisible] = `products.size >= ALL_BUTTON_THRESHOLD`.
 */
class FeaturedGoodsWidgetContentViewStateMapper(
    private val context: Context,
) : GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState, FeaturedGoodsWidgetContentViewState> {

    /**
     * Always returns false, whatever the state or the widget holds, so callers never get an
     * empty-content render for this variant.
     */
    override fun shouldRenderEmptyContent(
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>,
        widget: CmsConstructorWidget.FeaturedProducts,
    ): Boolean {
        // Результат базовой реализации не используется: пустой контент не рендерим.
        super.shouldRenderEmptyContent(state, widget)
        return false
    }

    override fun map(
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>,
        widget: CmsConstructorWidget.FeaturedProducts,
        baseViewState: BaseGoodsWidgetContentViewState,
    ): FeaturedGoodsWidgetContentViewState {
        // This title replaces any title carried by baseViewState. It comes only from the string
        // resource, so the widget data never affects it.
        val title = context.getString(R.string.lp_cms_goods_featured_products_title)

        // Копируем baseViewState с заменённым title.
        val featuredBaseViewState = baseViewState.copy(title = title)

        // The count is read from baseViewState. The copy above changes only the title, so it holds
        // the same products. For example, 3 products give false and 4 give true.
        val isAllButtonVisible = baseViewState.products.size >= ALL_BUTTON_THRESHOLD

        // The copied base with the new title goes inside the featured state. The original
        // baseViewState is left unchanged.
        return FeaturedGoodsWidgetContentViewState(
            baseViewState = featuredBaseViewState,
            isAllButtonVisible = isAllButtonVisible,
        )
    }

    /**
     * The threshold is private to this mapper, so changing it affects only this variant.
     */
    private companion object {
        /**
         * Минимум продуктов, после которого показываем кнопку «Ещё».
         */
        const val ALL_BUTTON_THRESHOLD: Int = 4
    }
}
