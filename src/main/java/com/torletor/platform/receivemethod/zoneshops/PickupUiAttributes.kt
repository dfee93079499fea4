/*
 * Holds a pickup entry's display text, raw hex color strings and image URLs, all nullable and
 * stored unparsed, with no validation or defaults.
 */
package com.torletor.platform.receivemethod.zoneshops

data class PickupUiAttributes(
    val name: String?,
    val description: String?,
    val backgroundHex: String?,
    val timeBubbleHex: String?,
    val timeTextHex: String?,
    val textHex: String?,
    val icon48Url: String?,
    val icon104Url: String?,
    val timeFallback: String?,
    val imageBigUrl: String?,
    val imageSmallUrl: String?,
)
