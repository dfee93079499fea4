package com.torletor.platform.actionpreview

import java.util.Locale

enum class UTMKey {
    ALIAS,
    DELIVERY_MODE,
    MARKET_TYPE,
    ZONE_TYPE,
    CITY,
    PAGE_ID;

    companion object {

        private val locationKeys = listOf(ALIAS, DELIVERY_MODE, MARKET_TYPE, ZONE_TYPE)

        private fun Map<String, String?>?.presentKeys(): Set<UTMKey> =
            locationKeys.filter { this?.get(it.name.lowercase(Locale.ROOT)) != null }.toSet()

        fun checkOnlyAliasInUtm(utmData: Map<String, String?>?) = utmData.presentKeys() == setOf(ALIAS)

        fun checkOnlyTypeInUtm(utmData: Map<String, String?>?) = utmData.presentKeys() == setOf(DELIVERY_MODE)

        fun checkOnlyMarketTypeInUtm(utmData: Map<String, String?>?) =
            utmData.presentKeys() == setOf(MARKET_TYPE)

        fun checkTypeAndAliasInUtm(utmData: Map<String, String?>?) =
            utmData.presentKeys() == setOf(DELIVERY_MODE, ALIAS)

        fun checkTypeAndZoneTypeInUtm(utmData: Map<String, String?>?) =
            utmData.presentKeys() == setOf(DELIVERY_MODE, ZONE_TYPE)

        fun checkContainsAliasInUtm(utmData: Map<String, String?>?) = ALIAS in utmData.presentKeys()

        fun checkContainsMarketTypeInUtm(utmData: Map<String, String?>?) = MARKET_TYPE in utmData.presentKeys()
    }
}
