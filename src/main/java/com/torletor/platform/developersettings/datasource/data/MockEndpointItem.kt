package com.torletor.platform.developersettings.datasource.data

/**
 * Один эндпоинт внутри группы.
 */
data class MockEndpointItem(
    val apiGroup: String,
    val path: String,
    val httpMethod: String,
    val functionName: String,
    val mock: MockEntryData?,
    val cachedResponse: CachedResponseData?,
)
