/*
 * Groups list transformations shared by goods widgets, passing each to a single-purpose reducer
 * object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.favorites.GoodsWithAnimation

/**
 * Общий reducer виджетов товаров.
 */
class GoodsSharedReducer<W : CmsConstructorWidget.GoodsWidget> {
    /**
     * Builds a SelectQuantityDiscountReducer for effect and applies it at once, so effect must be
     * a SelectedQuantityDiscount or the cast inside throws.
     */
    fun applySelectedQuantityDiscount(
        goods: List<GoodsWithAnimation>,
        effect: GoodsSharedEffect,
    ): List<GoodsWithAnimation> = SelectQuantityDiscountReducer(effect)(goods)
}
