package com.torletor.platform.storeautodetection.analytics

/**
 * The value strings are sent as is. YES means switching to the detected store.
 */
enum class StoreAutodetectionSheetButtonSelection(val value: String) {
    /**
     * Нажатие на кнопку "Перейти в магазин"
     */
    YES("yes"),

    /**
     *Нажатие на кнопку "Перейти в свой магазин"
     */
    NO("no"),
}
