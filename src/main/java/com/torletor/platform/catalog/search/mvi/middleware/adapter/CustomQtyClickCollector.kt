/*
 * Forwards item custom-quantity click effects from an upstream flow to a downstream collector and
 * drops all other values.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

class CustomQtyClickCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is GoodsSearchEffect.Items.CustomQtyClick) {
            downstream.emit(value)
        }
    }
}
