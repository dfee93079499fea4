/*
 * Holds display settings for zones, shops and pickup as immutable data classes with no behaviour
 * of their own. Nested types group each entry's colors, icons and image URLs. Zone and shop
 * entries need every field, while both lists and the whole pickup block have defaults, so
 * ZonesShopsInformation() is a valid empty value.
 */
package com.torletor.kmp.receivemethod.common.data.toggles

data class ZonesShopsInformation(
    val zones: List<ZoneUiConfig> = emptyList(),
    val shops: List<ShopUiConfig> = emptyList(),
    val pickup: PickupUiConfig = PickupUiConfig(),
) {
    data class ZoneUiConfig(
        val zoneType: String,
        val name: String,
        val description: String,
        val icons: Icons,
        val colors: ZoneColors,
        val time: String,
        val image: ImageUrls,
    )

    data class ShopUiConfig(
        val marketType: String,
        val name: String,
        val label: String,
        val colors: ShopColors,
        val icons: ShopIcons,
        val time: String,
        val image: ImageUrls,
        val search: String,
    )

    /**
     * Either URL may be null, so callers must handle a missing big or small image separately.
     */
    data class ImageUrls(
        val big: String?,
        val small: String?,
    )

    /**
     * Every field has a default, with blank strings and an ImageUrls holding two nulls.
     */
    data class PickupUiConfig(
        val name: String = "",
        val description: String = "",
        val colors: PickupColors = PickupColors(),
        val icons: ShopIcons = ShopIcons(),
        val time: String = "",
        val image: ImageUrls = ImageUrls(null, null),
    )

    data class PickupColors(
        val background: String = "",
        val time: TimeColors = TimeColors(),
        val text: String = "",
    )

    /**
     * Shared by shops and pickup; both icons default to null.
     */
    data class ShopIcons(
        val icon48: String? = null,
        val icon104: String? = null,
    )

    data class ZoneColors(
        val background: String,
        val time: TimeColors,
        val price: String,
        val text: String,
    )

    data class TimeColors(
        val bubble: String = "",
        val text: String = "",
    )

    data class ShopColors(
        val backgroundStartPage: String,
        val backgroundMainPage: String,
        val text: String,
        val time: String,
    )

    data class Icons(
        val icon84: String?,
        val icon48: String?,
    )
}
