package com.torletor.platform.inappstories.reader

import kotlinx.coroutines.flow.Flow

/**
 * Хэндл одной full-screen сессии. Слушает [events], закрывается через [close].
 * Терминальное событие — ровно одно, в конце.
 */
interface FullScreenSession {

    /** Поток событий жизненного цикла. */
    val events: Flow<FullScreenShowEvent>

    /**
     * Закрывает сессию. Повторный вызов на уже завершённой сессии ничего не делает.
     */
    suspend fun close()
}
