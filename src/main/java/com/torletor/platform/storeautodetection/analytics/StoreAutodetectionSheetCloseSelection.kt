package com.torletor.platform.storeautodetection.analytics

/**
 * Separates closing by swipe from closing by the cross button. Both values are sent as is.
 */
enum class StoreAutodetectionSheetCloseSelection(val value: String) {
    /**
     * свайп шторки вниз
     */
    SWIPE("swipe"),

    /**
     * Кнопка закрытия крестик
     */
    CLOSE("close"),
}
