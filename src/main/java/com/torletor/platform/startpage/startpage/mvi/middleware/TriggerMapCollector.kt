package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Внутренний цикл collect: в лямбде каждое значение приводится к StartPageEffect.Reload и эмитится Trigger.INITIALIZE.
 */
internal class TriggerMapCollector(
    private val collector: FlowCollector<Trigger>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws for anything but Reload, null included, so source must already be
        // filtered.
        val reload = value as StartPageEffect.Reload
        collector.emit(Trigger.INIT)
    }
}
