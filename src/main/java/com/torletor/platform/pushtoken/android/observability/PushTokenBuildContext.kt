package com.torletor.platform.pushtoken.android.observability

/**
 * Immutable build/runtime metadata for observability mapping.
 * No Android Context retained.
 */
internal data class PushTokenBuildContext(
    val applicationPackage: String = "com.example.shop.prod",
    val retailBrand: String = "lo",
    val storeFlavor: String = "apk",
    val hmsApplicationAlias: String? = null,
)
