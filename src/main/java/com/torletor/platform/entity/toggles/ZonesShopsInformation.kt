/*
 * Holds the UI settings for zones, shops and pickup as nested immutable data classes with defaults
 * on almost every field, so even an empty instance can be built. Shop lookup is the main logic:
 * shopByMarketType tries an entry for the requested market type, then a "default" entry, then an
 * empty ShopUiConfig. The hasContent checks decide whether an entry counts as filled in, and so
 * whether the lookup accepts it.
 */
package com.torletor.platform.entity.toggles

data class ZonesShopsInformation(
    val zones: List<ZoneUiConfig> = emptyList(),
    val shops: List<ShopUiConfig> = emptyList(),
    val pickup: PickupUiConfig = PickupUiConfig()
) {

    /**
     * Only the first entry whose type matches case-insensitively is tried; if it lacks content, a
     * later match is not looked at. A null marketType matches nothing and falls through to the
     * default step. For example, "EXPRESS" finds an "express" entry, but if all its checked fields
     * are blank, the first "default" entry with content is returned instead.
     */
    fun shopByMarketType(marketType: String?): ShopUiConfig {
        shops.firstOrNull { it.marketType.equals(marketType, ignoreCase = true) }?.takeIf { it.hasContent() }?.let {
            return it
        }

        // Unlike the first step, this one filters on hasContent inside firstOrNull, so an empty
        // "default" entry is passed over for a later, filled one.
        shops.firstOrNull { it.marketType.equals("default", ignoreCase = true) && it.hasContent() }?.let {
            return it
        }

        return ShopUiConfig()
    }

    data class ZoneUiConfig(
        val zoneType: String = "default",

        val name: String = "",
        val description: String = "",

        val icons: Icons = Icons(null, null),

        val colors: ZoneColors = ZoneColors("", TimeColors("", ""), "", ""),

        val time: String = "",

        val image: ImageUrls = ImageUrls(null, null),

        val buttonText: String = "",
        val namePrepositional: String = ""
    ) {
        /**
         * Returns true as soon as any one checked field is non-blank; an entry with only time set
         * to "10-20" counts as filled.
         */
        fun hasContent(): Boolean {
            val noText = name.isBlank() && description.isBlank()
            val noIcons = icons.icon48.isNullOrBlank() && icons.icon84.isNullOrBlank()
            val noColors = colors.background.isBlank() && colors.time.bubble.isBlank() && colors.time.text.isBlank() && colors.price.isBlank() && colors.text.isBlank()
            val noTime = time.isBlank()
            val noImages = image.big.isNullOrBlank() && image.small.isNullOrBlank()
            val noExtra = buttonText.isBlank() && namePrepositional.isBlank()
            return !(noText && noIcons && noColors && noTime && noImages && noExtra)
        }
    }

    data class ShopUiConfig(
        val marketType: String = "default",

        val name: String = "",
        val label: String = "",

        val colors: ShopColors = ShopColors("", "", "", ""),

        val icons: ShopIcons = ShopIcons(null, null),

        val time: String = "",

        val image: ImageUrls = ImageUrls(null, null),

        val search: String = "",
        val buttonText: String = "",
        val namePrepositional: String = "",

        val zoneType: String = ""
    ) {
        /**
         * Image is not among the checked fields, so a shop entry with only image URLs counts as
         * empty and shopByMarketType skips it.
         */
        fun hasContent(): Boolean {
            val noText = name.isBlank() && label.isBlank()
            val noIcons = icons.icon48.isNullOrBlank() && icons.icon104.isNullOrBlank()
            val noColors = colors.backgroundStartPage.isBlank() && colors.backgroundMainPage.isBlank() && colors.text.isBlank() && colors.time.isBlank()
            val noTime = time.isBlank()
            val noExtra = search.isBlank() && buttonText.isBlank() && namePrepositional.isBlank()
            return !(noText && noIcons && noColors && noTime && noExtra)
        }
    }

    data class PickupUiConfig(
        val name: String = "",
        val description: String = "",
        val colors: PickupColors = PickupColors(
            background = "",
            time = TimeColors("", ""),
            text = ""
        ),
        val icons: ShopIcons = ShopIcons(null, null),
        val time: String = "",
        val image: ImageUrls = ImageUrls(null, null)
    )

    data class PickupColors(
        val background: String,
        val time: TimeColors,
        val text: String
    )

    /**
     * Icons is built positionally, so icon84 comes first, in the opposite order from ShopIcons.
     */
    data class Icons(val icon84: String?, val icon48: String?)
    data class ZoneColors(val background: String, val time: TimeColors, val price: String, val text: String)
    data class TimeColors(val bubble: String = "", val text: String = "")
    data class ShopColors(val backgroundStartPage: String, val backgroundMainPage: String, val text: String, val time: String)
    data class ShopIcons(val icon48: String?, val icon104: String?)
    data class ImageUrls(val big: String?, val small: String?)
}
