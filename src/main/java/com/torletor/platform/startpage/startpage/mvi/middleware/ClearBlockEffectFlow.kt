package com.torletor.platform.startpage.startpage.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Поток для clearBlockEffects: из входящих эффектов пропускаем только StartPageEffect.ClearBlock.
 */
private class ClearBlockEffectFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a new collection of source, filtered so that only ClearBlock gets
        // through.
        source.collect(ClearBlockEffectCollector(collector))
    }
}
