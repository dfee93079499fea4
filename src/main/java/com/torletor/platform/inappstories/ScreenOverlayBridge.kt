package com.torletor.platform.inappstories

import com.torletor.platform.overlay.orchestrator.OverlayGateSnapshot
import kotlinx.coroutines.flow.Flow

/**
 * Координирует показ оверлеев на экране.
 */
interface ScreenOverlayBridge {
    /** Поток текущих оверлеев для указанного экрана. */
    fun observe(coordinatorId: String): Flow<List<ScreenOverlay>>

    /** Регистрируем координатор экрана при появлении. */
    fun registerCoordinator(coordinatorId: String)

    /** Снимаем регистрацию координатора экрана. */
    fun unregisterCoordinator(coordinatorId: String)

    /** Обновляем состояние конкретного оверлея. */
    fun update(key: ScreenOverlayKey, gate: OverlayGateSnapshot)

    /** Разрешаем показ оверлея. */
    fun allow(key: ScreenOverlayKey)

    /** Ждём, пока оверлей получит разрешение на показ. */
    suspend fun awaitAllowed(key: ScreenOverlayKey)

    /** Удаляем все оверлеи заданного экрана. */
    fun clear(coordinatorId: String)
}
