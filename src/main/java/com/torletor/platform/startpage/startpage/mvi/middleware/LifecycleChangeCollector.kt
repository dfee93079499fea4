package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Внутренний цикл collect для lifecycleTriggers: задержка, сравнение auth/address и emit AUTH, ADDRESS_CHANGE
 * или, при необходимости, RESUME.
 */
private class LifecycleChangeCollector(
    private val middleware: LoadBlocksMiddleware,
    private val states: Flow<StartPageState>,
) {
    /**
     * Emits at most one trigger per collection. AUTH beats ADDRESS_CHANGE, and RESUME is checked
     * only when neither auth nor address changed.
     */
    suspend fun collect(collector: FlowCollector<Trigger>) {
        delay(300L)

        val authChanged = middleware.currentAuthState != middleware.preStopAuthState
        val addressChanged = middleware.currentAddressId != middleware.preStopAddressId

        if (authChanged) {
            collector.emit(Trigger.AUTH)
            return
        }
        if (addressChanged) {
            collector.emit(Trigger.ADDRESS_CHANGE)
            return
        }

        // RESUME эмитится, только если первое состояние требует перезагрузки
        val needResume = states.map { state -> state.isResumeReloadNeeded }.first()
        if (needResume) {
            collector.emit(Trigger.RESUME)
        }
    }
}
