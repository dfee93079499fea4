package com.torletor.kmp.toggle.api.platform

import com.torletor.kmp.toggle.session.DeprecatedIdsResult
import com.torletor.kmp.toggle.session.RemoteTogglesResult

/**
 * Only awaitSessionReady and onBrandChanged suspend; bind and the two refresh handlers are plain
 * calls and can run outside a coroutine.
 */
interface TogglePort {
    /**
     * Привязать к порту набор capability-реализаций.
     */
    fun bind(capabilities: ToggleCapabilities)

    /** Дождаться готовности сессии тоглов. */
    suspend fun awaitSessionReady()

    /** Обработать смену бренда. */
    suspend fun onBrandChanged()

    /**
     * Обработать результат обновления deprecated идентификаторов.
     */
    fun onRefreshDeprecatedToggles(result: DeprecatedIdsResult)

    /**
     * Обработать результат обновления удалённых тоглов.
     */
    fun onRefreshRemoteToggles(result: RemoteTogglesResult)
}
