package com.torletor.platform.receivemethod.zoneshops

/**
 * UI fields of a shop entry.
 */
data class ShopUiAttributes(
    val marketType: String,
    val name: String?,
    val label: String?,
    val backgroundStartPageHex: String?,
    val backgroundMainPageHex: String?,
    val textHex: String?,
    val timeHex: String?,
    val icon48Url: String?,
    val icon104Url: String?,
    val searchPlaceholder: String?,
    val timeFallback: String?,
    val buttonText: String?,
    val namePrepositional: String?,
)
