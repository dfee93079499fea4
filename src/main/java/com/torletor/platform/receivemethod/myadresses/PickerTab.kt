/*
 * Two picker tabs, delivery and stores, each carrying a Russian-language string value.
 */
package com.torletor.platform.receivemethod.myadresses

enum class PickerTab(val value: String) {
    DELIVERY("Доставка"),
    STORES("Магазины")
}
