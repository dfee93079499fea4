package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Обработчик триггеров: для Trigger загрузка блоков через processTrigger,
 * для StartPageEffect.ClearBlock и прочих значений — пустой поток.
 */
private class TriggerEffectHandler(
    private val middleware: LoadBlocksMiddleware,
    private val states: Flow<StartPageState>,
) {
    /**
     * ClearBlock and unknown values both give emptyFlow and load nothing. Only a Trigger starts
     * processTrigger with the shared states flow.
     */
    fun handle(effect: Any?): Flow<Any?> = when (effect) {
        is StartPageEffect.ClearBlock -> emptyFlow()
        is Trigger -> middleware.processTrigger(effect, states)
        else -> emptyFlow()
    }
}
