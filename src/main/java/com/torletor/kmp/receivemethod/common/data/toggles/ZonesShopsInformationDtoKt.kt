package com.torletor.kmp.receivemethod.common.data.toggles

import com.torletor.kmp.receivemethod.common.data.toggles.ZonesShopsInformation.ImageUrls
import com.torletor.kmp.receivemethod.common.data.toggles.ZonesShopsInformation.PickupUiConfig
import com.torletor.kmp.receivemethod.common.data.toggles.ZonesShopsInformation.ShopUiConfig
import com.torletor.kmp.receivemethod.common.data.toggles.ZonesShopsInformation.ZoneUiConfig

fun ZonesShopsInformationDto.toDomain(): ZonesShopsInformation {
    // defaultZone has two uses: it is the only entry when there are no zones, and it supplies
    // every field except the type for a zone that fails to map. Its zoneType "default" matches
    // what the zone mapper uses when zoneType is null.
    val defaultZone = ZoneUiConfig(
        zoneType = "default",
        name = "",
        description = "",
        time = "",
        icons = ZonesShopsInformation.Icons(
            icon84 = null,
            icon48 = null
        ),
        image = ImageUrls(
            big = null,
            small = null,
        ),
        colors = ZonesShopsInformation.ZoneColors(
            background = "",
            time = ZonesShopsInformation.TimeColors(),
            price = "",
            text = ""
        )
    )

    // defaultShop has the same two uses for shops, and its marketType "default" matches the shop
    // mapper's null fallback.
    val defaultShop = ShopUiConfig(
        marketType = "default",
        name = "",
        label = "",
        icons = ZonesShopsInformation.ShopIcons(
            icon48 = null,
            icon104 = null,
        ),
        image = ImageUrls(
            big = null,
            small = null,
        ),
        colors = ZonesShopsInformation.ShopColors(
            backgroundStartPage = "",
            backgroundMainPage = "",
            text = "",
            time = "",
        ),
        time = "",
        search = "",
    )

    val defaultPickup = PickupUiConfig()

    // A zone that fails to map keeps its type and falls back to the default look.
    val safeZones = (zones ?: emptyList()).map { zone ->
        runCatching {
            // runCatching catches any Throwable thrown by the mapper, not only null-related
            // failures.
            zone.toDomain()
        }.getOrElse {
            // For example, a zone with zoneType "express" whose mapping throws becomes an
            // "express" entry with empty texts and colors and null icons and image. If its
            // zoneType is also null, it becomes "default".
            ZoneUiConfig(
                zoneType = zone.zoneType ?: defaultZone.zoneType,
                name = defaultZone.name,
                description = defaultZone.description,
                time = defaultZone.time,
                icons = defaultZone.icons,
                image = defaultZone.image,
                colors = defaultZone.colors
            )
        }
    }

    // A shop that fails to map keeps its market type and falls back to the default look.
    val safeShops = (shops ?: emptyList()).map { shop ->
        runCatching {
            shop.toDomain()
        }.getOrElse {
            ShopUiConfig(
                marketType = shop.marketType ?: defaultShop.marketType,
                name = defaultShop.name,
                label = defaultShop.label,
                icons = defaultShop.icons,
                image = defaultShop.image,
                colors = defaultShop.colors,
                time = defaultShop.time,
                search = defaultShop.search,
            )
        }
    }

    val safePickup = runCatching {
        // A null pickup uses defaultPickup directly without calling the mapper, and a mapper that
        // throws falls back to the same value.
        pickup?.toDomain() ?: defaultPickup
    }.getOrElse {
        defaultPickup
    }

    // ifEmpty replaces only an empty result. A null or empty zones list yields [defaultZone], but
    // two zones that both fail stay as two fallback entries.
    return ZonesShopsInformation(
        zones = safeZones.ifEmpty { listOf(defaultZone) },
        shops = safeShops.ifEmpty { listOf(defaultShop) },
        pickup = safePickup
    )
}

/**
 * The mapper does no validation. Null text fields and null nested colors or time objects become
 * "", and a null zoneType becomes "default".
 */
fun ZonesShopsInformationDto.ZoneUiConfigDto.toDomain(): ZoneUiConfig {
    return ZoneUiConfig(
        zoneType = this.zoneType ?: "default",
        name = this.name ?: "",
        description = this.description ?: "",
        icons = ZonesShopsInformation.Icons(
            icon84 = this.icons?.icon84,
            icon48 = this.icons?.icon48
        ),
        colors = ZonesShopsInformation.ZoneColors(
            background = this.colors?.background ?: "",
            time = ZonesShopsInformation.TimeColors(
                bubble = this.colors?.time?.bubble ?: "",
                text = this.colors?.time?.text ?: ""
            ),
            price = this.colors?.price ?: "",
            text = this.colors?.text ?: ""
        ),
        time = this.time ?: "",
        image = ImageUrls(
            big = this.image?.big,
            small = this.image?.small,
        ),
    )
}

/**
 * Works like the zone mapper: null strings become "", a null marketType becomes "default", and
 * icon and image URLs pass through as they are, null included.
 */
fun ZonesShopsInformationDto.ShopUiConfigDto.toDomain(): ShopUiConfig {
    return ShopUiConfig(
        marketType = this.marketType ?: "default",
        name = this.name ?: "",
        label = this.label ?: "",
        colors = ZonesShopsInformation.ShopColors(
            backgroundStartPage = this.colors?.backgroundStartPage ?: "",
            backgroundMainPage = this.colors?.backgroundMainPage ?: "",
            text = this.colors?.text ?: "",
            time = this.colors?.time ?: ""
        ),
        icons = ZonesShopsInformation.ShopIcons(
            icon48 = this.icons?.icon48,
            icon104 = this.icons?.icon104
        ),
        time = this.time ?: "",
        image = ImageUrls(
            big = this.image?.big,
            small = this.image?.small,
        ),
        search = this.search ?: "",
    )
}

/**
 * Pickup has no type field, so if this mapper throws, the caller falls back to the whole
 * defaultPickup rather than keeping any of its fields.
 */
fun ZonesShopsInformationDto.PickupUiConfigDto.toDomain(): PickupUiConfig {
    return PickupUiConfig(
        name = this.name ?: "",
        description = this.description ?: "",
        colors = ZonesShopsInformation.PickupColors(
            background = this.colors?.background ?: "",
            time = ZonesShopsInformation.TimeColors(
                bubble = this.colors?.time?.bubble ?: "",
                text = this.colors?.time?.text ?: ""
            ),
            text = this.colors?.text ?: ""
        ),
        time = this.time ?: "",
        icons = ZonesShopsInformation.ShopIcons(
            icon48 = this.icons?.icon48,
            icon104 = this.icons?.icon104
        ),
        image = ImageUrls(
            big = this.image?.big,
            small = this.image?.small,
        ),
    )
}
