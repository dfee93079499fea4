package com.torletor.platform.startpage.startpage.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Поток для reloadEffects: из входящих эффектов пропускаем только StartPageEffect.Reload.
 */
private class ReloadEffectFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a new collection of source, filtered so that only Reload gets
        // through.
        source.collect(ReloadEffectCollector(collector))
    }
}
