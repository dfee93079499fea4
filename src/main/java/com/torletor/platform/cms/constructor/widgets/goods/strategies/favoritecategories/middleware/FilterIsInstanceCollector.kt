/*
 * Passes only GoodsWidgetEffect.Specific values to the wrapped collector and drops nulls and every
 * other value, so downstream sees only non-null Specific effects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is GoodsWidgetEffect.Specific<*>) {
            collector.emit(value)
        }
    }
}
