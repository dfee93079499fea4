package com.torletor.platform.catalog.datasource

import kotlinx.coroutines.flow.Flow

/**
 * Источник идентификаторов товаров из секции "Покупал ранее".
 */
interface SeenBeforeDataSource {
    /**
     * Отслеживает изменения в списке товаров из секции "Покупал ранее".
     */
    fun seenBeforeIdsFlow(): Flow<List<String>>

    /**
     * Добавляет [id] в список товаров из секции "Покупал ранее".
     */
    suspend fun saveSeenBeforeId(id: String)
}
