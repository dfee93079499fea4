/*
 * Turns the toggle-delivered zones and shops configuration into nullable UI attribute objects for
 * a shop, a zone and pickup, and maps a market type to a zone type. Each resolver first checks the
 * expZonesShopsInformation toggle, returning null when it is off, then reads zonesShopsInformation
 * once and turns blank strings into null so callers only get values they can render. Shops and
 * zones take buttonText and namePrepositional from an entry of type "default" when their own are
 * blank.
 */
package com.torletor.platform.receivemethod.zoneshops

import com.torletor.platform.entity.toggles.ZonesShopsInformation
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.mapper.mapMarketTypeToZoneType
import com.torletor.platform.toggle.TogglesRepository

class ZonesShopsUiResolver(
    val togglesRepository: TogglesRepository
) {

    /**
     * Returns null when the toggle is off or the matched shop fails hasContent. The default entry
     * never replaces the shop itself; it only fills the two text fields at the end.
     */
    fun resolveShop(marketType: String?): ShopUiAttributes? {
        if (!togglesRepository.expZonesShopsInformation()) return null
        val info = togglesRepository.zonesShopsInformation()
        val shop = info.shopByMarketType(marketType)
        // Matched without regard to case, so "DEFAULT" also qualifies. Entries that fail
        // hasContent are skipped, and the first one that qualifies wins.
        val defaultShop = info.shops.firstOrNull { it.marketType.equals("default", true) && it.hasContent() }
        if (!shop.hasContent()) return null
        return ShopUiAttributes(
            marketType = shop.marketType,
            name = shop.name.takeIf { it.isNotBlank() },
            label = shop.label.takeIf { it.isNotBlank() },
            backgroundStartPageHex = shop.colors.backgroundStartPage.takeIf { it.isNotBlank() },
            backgroundMainPageHex = shop.colors.backgroundMainPage.takeIf { it.isNotBlank() },
            textHex = shop.colors.text.takeIf { it.isNotBlank() },
            timeHex = shop.colors.time.takeIf { it.isNotBlank() },
            icon48Url = shop.icons.icon48.takeIf { !it.isNullOrBlank() },
            icon104Url = shop.icons.icon104.takeIf { !it.isNullOrBlank() },
            searchPlaceholder = shop.search.takeIf { it.isNotBlank() },
            timeFallback = shop.time.takeIf { it.isNotBlank() },
            buttonText = nonBlankOr(shop.buttonText, defaultShop?.buttonText),
            namePrepositional = nonBlankOr(shop.namePrepositional, defaultShop?.namePrepositional)
        )
    }

    /**
     * The requested zone type is matched without regard to case, but surrounding spaces are not
     * trimmed.
     */
    fun resolveZone(zoneType: String): ZoneUiAttributes? {
        if (!togglesRepository.expZonesShopsInformation()) return null
        val info = togglesRepository.zonesShopsInformation()
        val requested = info.zones.firstOrNull { it.zoneType.equals(zoneType, true) }
        val fallback = info.zones.firstOrNull { it.zoneType.equals("default", true) && it.hasContent() }
        // Unlike shops, a requested zone without content is replaced wholesale by the default
        // zone. When neither exists, an empty ZoneUiConfig goes on to the hasContent check below.
        val zone = when {
            requested?.hasContent() == true -> requested
            fallback != null -> fallback
            else -> ZonesShopsInformation.ZoneUiConfig()
        }
        if (!zone.hasContent()) return null
        // When the zone is itself the fallback, nonBlankOr receives the same value twice, so the
        // result is unchanged.
        return ZoneUiAttributes(
            zoneType = zone.zoneType,
            name = zone.name.takeIf { it.isNotBlank() },
            description = zone.description.takeIf { it.isNotBlank() },
            icon48Url = zone.icons.icon48.takeIf { !it.isNullOrBlank() },
            icon84Url = zone.icons.icon84.takeIf { !it.isNullOrBlank() },
            backgroundHex = zone.colors.background.takeIf { it.isNotBlank() },
            timeBubbleHex = zone.colors.time.bubble.takeIf { it.isNotBlank() },
            timeTextHex = zone.colors.time.text.takeIf { it.isNotBlank() },
            priceHex = zone.colors.price.takeIf { it.isNotBlank() },
            textHex = zone.colors.text.takeIf { it.isNotBlank() },
            timeFallback = zone.time.takeIf { it.isNotBlank() },
            imageBigUrl = zone.image.big.takeIf { !it.isNullOrBlank() },
            imageSmallUrl = zone.image.small.takeIf { !it.isNullOrBlank() },
            buttonText = nonBlankOr(zone.buttonText, fallback?.buttonText),
            namePrepositional = nonBlankOr(zone.namePrepositional, fallback?.namePrepositional)
        )
    }

    /** Тип зоны для типа магазина: из конфигурации тоглов, иначе по маппингу типа магазина. */
    fun resolveMissionForMarketType(marketType: String?): String? {
        // The trimmed market type is matched without regard to case. The shop's zoneType is
        // trimmed and dropped if empty, then normalized through ZoneType: a known value comes back
        // as its serverValue, and an unknown one is wrapped as is.
        val fromApi =
            if (togglesRepository.expZonesShopsInformation() && !marketType.isNullOrBlank()) {
                togglesRepository.zonesShopsInformation()
                    .shops
                    .firstOrNull { it.marketType.equals(marketType.trim(), true) }
                    ?.zoneType
                    ?.trim()
                    ?.takeIf { zoneType -> zoneType.isNotEmpty() }
                    ?.let { zoneType -> (ZoneType.fromServerValueOrNull(zoneType) ?: ZoneType(zoneType)).serverValue }
            } else {
                null
            }
        // A toggle that is off, a blank market type, no matching shop or an empty zoneType all
        // fall through to the static mapping on the untrimmed market type.
        return fromApi ?: marketType.mapMarketTypeToZoneType()
    }

    fun resolvePickup(): PickupUiAttributes? {
        if (!togglesRepository.expZonesShopsInformation()) return null
        val info = togglesRepository.zonesShopsInformation()
        val pickup = info.pickup
        // Pickup has no hasContent check. Null is returned only when all eleven fields are blank
        // or null, so a single non-blank colour is enough to produce attributes.
        if (
            pickup.name.isBlank() &&
            pickup.description.isBlank() &&
            pickup.icons.icon48.isNullOrBlank() &&
            pickup.icons.icon104.isNullOrBlank() &&
            pickup.colors.background.isBlank() &&
            pickup.colors.time.bubble.isBlank() &&
            pickup.colors.time.text.isBlank() &&
            pickup.colors.text.isBlank() &&
            pickup.time.isBlank() &&
            pickup.image.big.isNullOrBlank() &&
            pickup.image.small.isNullOrBlank()
        ) return null
        return PickupUiAttributes(
            name = pickup.name.takeIf { it.isNotBlank() },
            description = pickup.description.takeIf { it.isNotBlank() },
            backgroundHex = pickup.colors.background.takeIf { it.isNotBlank() },
            timeBubbleHex = pickup.colors.time.bubble.takeIf { it.isNotBlank() },
            timeTextHex = pickup.colors.time.text.takeIf { it.isNotBlank() },
            textHex = pickup.colors.text.takeIf { it.isNotBlank() },
            icon48Url = pickup.icons.icon48.takeIf { !it.isNullOrBlank() },
            icon104Url = pickup.icons.icon104.takeIf { !it.isNullOrBlank() },
            timeFallback = pickup.time.takeIf { it.isNotBlank() },
            imageBigUrl = pickup.image.big.takeIf { !it.isNullOrBlank() },
            imageSmallUrl = pickup.image.small.takeIf { !it.isNullOrBlank() },
        )
    }

    /**
     * Example: primary " " and fallback "Go" give "Go", while both blank or null give null, so a
     * blank fallback is never returned.
     */
    private fun nonBlankOr(primary: String?, fallback: String?): String? =
        primary?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }
}
