/*
 * Wraps any flow in FilterIsInstanceFlow to give a Select-only view of it.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow

/**
 * Функция для выборки совпадающего типа значения потока
 */
object FilterIsInstanceFunction : (Flow<Any?>) -> Flow<GoodsSearchEffect.Chips.Select> {

    override fun invoke(flow: Flow<Any?>): Flow<GoodsSearchEffect.Chips.Select> {
        // Only builds the wrapper; no upstream work starts here.
        return FilterIsInstanceFlow(flow)
    }
}
