package com.torletor.platform.inappstories

/**
 * Хранит контекст аналитики для текущей открытой сессии in-app сторис.
 */
object InAppStoryAnalyticsContextHolder {

    @Volatile
    var tags: List<String> = emptyList()
}
