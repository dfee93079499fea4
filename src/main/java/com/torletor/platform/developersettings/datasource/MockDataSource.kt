package com.torletor.platform.developersettings.datasource

import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.developersettings.datasource.data.MockEntryData

/**
 * Every call suspends, so callers need a coroutine. A mock is addressed by endpointPath plus
 * httpMethod, matching MockEndpointItem.path and MockEndpointItem.httpMethod. The override getters
 * return null when no override is set.
 */
interface MockDataSource {

    /**
     * Получает список всех API-групп и их эндпоинтов с информацией о моках.
     */
    suspend fun getEndpointGroups(): List<MockEndpointGroup>

    /**
     * Создаёт или обновляет мок для указанного эндпоинта.
     */
    suspend fun setMockForEndpoint(mock: MockEntryData)

    /**
     * Включает или выключает мок для конкретного эндпоинта.
     * [endpointPath] — путь эндпоинта (как в [MockEndpointItem.path]).
     * [httpMethod] — HTTP-метод эндпоинта (как в [MockEndpointItem.httpMethod]).
     */
    suspend fun setMockEnabledForEndpoint(endpointPath: String, httpMethod: String, enabled: Boolean)

    /**
     * Удаляет мок для указанного эндпоинта.
     */
    suspend fun removeMock(endpointPath: String, httpMethod: String)

    /**
     * Удаляет все моки.
     */
    suspend fun removeAllMocks()

    /**
     * Проверяет, включён ли глобальный мок-режим.
     */
    suspend fun isGlobalMockEnabled(): Boolean

    /**
     * Включает или выключает глобальный мок-режим.
     */
    suspend fun setGlobalMockEnabled(enabled: Boolean)

    /**
     * Выполняет HTTP-запросы для кэширования контента URL-эндпоинтов.
     */
    suspend fun prefetchMockContent(apiGroup: String)

    /**
     * Устанавливает override-токены (sessionToken и passportToken).
     */
    suspend fun setOverrideTokens(sessionToken: String?, passportToken: String?)

    /** Возвращает текущий override accessToken или null. */
    suspend fun getOverridePassportToken(): String?

    /** Возвращает текущий override sessionId или null. */
    suspend fun getOverrideSessionToken(): String?

    /** Сбрасывает override-токены. */
    suspend fun clearOverrideTokens()

    /** Очищает весь кэш ответов сервера. */
    suspend fun clearCachedResponses()
}
