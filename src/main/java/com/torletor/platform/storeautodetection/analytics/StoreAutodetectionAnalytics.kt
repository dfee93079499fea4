package com.torletor.platform.storeautodetection.analytics

/**
 * Events for the store detection sheet. Every argument is sent as its enum value string.
 */
interface StoreAutodetectionAnalytics {

    /**
     Показ шторки "Определение магазина"
     [com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider]
     */
    fun sheetShown(source: StoreAutodetectionAnalyticsSource)

    /**
     Клик на кнопку в шторке переключения магазина
     */
    fun sheetButtonPressed(selection: StoreAutodetectionSheetButtonSelection)

    /**
     Закрытие шторки "Определение магазина"
     */
    fun sheetClosed(selection: StoreAutodetectionSheetCloseSelection)
}
