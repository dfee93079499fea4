package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Внутренний цикл collect для reloadEffects: пропускает в лямбду только StartPageEffect.Reload.
 */
internal class ReloadEffectCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only Reload passes. Any other value, null included, is dropped and nothing is emitted
        // for it.
        when (value) {
            is StartPageEffect.Reload -> collector.emit(value)
        }
    }
}
