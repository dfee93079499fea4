/*
 * Holds a serializable description of how zones, shops and pickup are presented: names,
 * descriptions, time text, icon and image strings, and color strings. Every property is nullable
 * and defaults to null, so decoding with kotlinx.serialization succeeds when keys are absent. The
 * nested classes share shapes: ImageUrlsDto is used by all three configs, TimeColorsDto by zone
 * and pickup colors, and ShopIconsDto by shops and pickup.
 */
package com.torletor.kmp.receivemethod.common.data.toggles

import kotlinx.serialization.Serializable

/**
 * An empty payload decodes to an instance whose three sections are all null.
 */
@Serializable
data class ZonesShopsInformationDto(
    val zones: List<ZoneUiConfigDto>? = null,
    val shops: List<ShopUiConfigDto>? = null,
    val pickup: PickupUiConfigDto? = null
) {

    /**
     * zoneType stays a raw string rather than an enum, so an unfamiliar value still decodes.
     */
    @Serializable
    data class ZoneUiConfigDto(
        val zoneType: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: IconsDto? = null,
        val colors: ZoneColorsDto? = null,
        val time: String? = null,
        val image: ImageUrlsDto? = null
    )

    @Serializable
    data class IconsDto(
        val icon84: String? = null,
        val icon48: String? = null
    )

    @Serializable
    data class ImageUrlsDto(
        val big: String? = null,
        val small: String? = null
    )

    /**
     * Here time is a nested TimeColorsDto, while in ShopColorsDto it is a single string.
     */
    @Serializable
    data class ZoneColorsDto(
        val background: String? = null,
        val time: TimeColorsDto? = null,
        val price: String? = null,
        val text: String? = null
    )

    @Serializable
    data class TimeColorsDto(
        val bubble: String? = null,
        val text: String? = null
    )

    /**
     * marketType, like zoneType, stays a raw string.
     */
    @Serializable
    data class ShopUiConfigDto(
        val marketType: String? = null,
        val name: String? = null,
        val label: String? = null,
        val colors: ShopColorsDto? = null,
        val icons: ShopIconsDto? = null,
        val time: String? = null,
        val image: ImageUrlsDto? = null,
        val search: String? = null
    )

    @Serializable
    data class ShopIconsDto(
        val icon48: String? = null,
        val icon104: String? = null
    )

    @Serializable
    data class ShopColorsDto(
        val backgroundStartPage: String? = null,
        val backgroundMainPage: String? = null,
        val text: String? = null,
        val time: String? = null
    )

    @Serializable
    data class PickupUiConfigDto(
        val name: String? = null,
        val description: String? = null,
        val colors: PickupColorsDto? = null,
        val icons: ShopIconsDto? = null,
        val time: String? = null,
        val image: ImageUrlsDto? = null
    )

    /**
     * Same shape as ZoneColorsDto except that it has no price color.
     */
    @Serializable
    data class PickupColorsDto(
        val background: String? = null,
        val time: TimeColorsDto? = null,
        val text: String? = null
    )
}
