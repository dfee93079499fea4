package com.torletor.platform.developersettings.datasource.data

/**
 * Группа эндпоинтов, сгруппированных по API-группе.
 */
data class MockEndpointGroup(
    val apiGroup: String,
    val endpoints: List<MockEndpointItem>,
    val mockedCount: Int
)
