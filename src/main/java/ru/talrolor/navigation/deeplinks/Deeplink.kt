package ru.talrolor.navigation.deeplinks

/**
 * Removing "://" leaves only the bare scheme, e.g. "marketapp".
 */
val SCHEME = "marketapp://".replace("://", "")
val SCHEME_2 = "storeapp://".replace("://", "")

val IF_DEEPLINK_FROM_OMLOY = listOf("retailer.example", "partner-shop.example")

val IF_ALWAYS_EXTERNAL_WEB = listOf("grocer.example", "g.partner-shop.example")
