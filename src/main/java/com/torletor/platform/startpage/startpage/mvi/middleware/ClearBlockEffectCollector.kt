/*
 * Filters values on their way to a downstream collector and passes on only
 * StartPageEffect.ClearBlock. ClearBlockEffectFlow wraps each of its collects in one of these.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Внутренний цикл collect: пропускает в лямбду только StartPageEffect.ClearBlock.
 */
internal class ClearBlockEffectCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and every other value are dropped without error.
        when (value) {
            is StartPageEffect.ClearBlock -> collector.emit(value)
        }
    }
}
