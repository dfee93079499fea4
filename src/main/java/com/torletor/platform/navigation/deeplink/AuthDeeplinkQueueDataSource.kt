package com.torletor.platform.navigation.deeplink

/**
 * poll returns a nullable String, so callers must handle getting no link.
 */
interface AuthDeeplinkQueueDataSource {

    /**
     * Добавить дип-линку в очередь на открытие.
     */
    fun defer(link: String)

    /**
     * Получить очередную дип-линку, сохраненную в очереди.
     */
    fun poll(): String?

    /**
     * Очистить очередь дип-линок.
     */
    fun clearQueue()
}
