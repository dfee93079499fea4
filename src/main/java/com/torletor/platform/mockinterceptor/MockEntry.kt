package com.torletor.platform.mockinterceptor

import kotlinx.serialization.Serializable

/**
 * Одно правило подмены эндпоинта mock-файлом.
 * @param endpointPath путь эндпоинта.
 * @param httpMethod HTTP-метод (GET, POST, PUT и т.д.) или null.
 * @param mockUrl адрес mock-контента, который загружает MockContentLoader
 * @param httpCode HTTP-код ответа (200, 404, 500 и т.д.)
 * @param delayMs задержка перед ответом в мс
 * @param isEnabled включён ли этот mock
 */
@Serializable
data class MockEntry(
    val endpointPath: String,
    val httpMethod: String? = null,
    val mockUrl: String,
    val httpCode: Int = 200,
    val delayMs: Long = 0,
    val isEnabled: Boolean = true
)
