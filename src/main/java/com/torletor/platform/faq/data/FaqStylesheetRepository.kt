package com.torletor.platform.faq.data

/**
 * Supplies the stylesheet text that FaqDetailsViewModel puts into every view state.
 */
interface FaqStylesheetRepository {

    /**
     * Получает стили для FAQ WebView
     */
    suspend fun getStyleSheet(): String
}
