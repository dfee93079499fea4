/*
 * Holds a zone entry's display text, raw hex color strings and image URLs; only zoneType is
 * required, and every other field may be null and is unvalidated.
 */
package com.torletor.platform.receivemethod.zoneshops

data class ZoneUiAttributes(
    val zoneType: String,
    val name: String?,
    val description: String?,
    val icon48Url: String?,
    val icon84Url: String?,
    val backgroundHex: String?,
    val timeBubbleHex: String?,
    val timeTextHex: String?,
    val priceHex: String?,
    val textHex: String?,
    val timeFallback: String?,
    val imageBigUrl: String?,
    val imageSmallUrl: String?,
    val buttonText: String?,
    val namePrepositional: String?,
)
