/*
 * Unwraps each GoodsWidgetEffect.Specific into its inner effect before passing it on. A value that
 * is not Specific makes the cast throw ClassCastException, so this relies on filtering done
 * upstream, such as by FilterIsInstanceFlow.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect

import kotlinx.coroutines.flow.FlowCollector

class SpecificEffectMapCollector(
    private val collector: FlowCollector<FavoriteCategoriesGoodsSpecificEffect>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as GoodsWidgetEffect.Specific<FavoriteCategoriesGoodsSpecificEffect>).effect)
    }
}
