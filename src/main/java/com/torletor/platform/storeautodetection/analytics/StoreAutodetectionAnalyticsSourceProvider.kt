package com.torletor.platform.storeautodetection.analytics

/**
 * Decides which screen is reported as the source of the sheet.
 */
interface StoreAutodetectionAnalyticsSourceProvider {

    /**
     * Возвращает источник перехода на текущем экране
     */
    fun currentSource(): StoreAutodetectionAnalyticsSource
}
