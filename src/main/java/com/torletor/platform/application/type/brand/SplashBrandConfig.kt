/*
 * Carries a single brand-level boolean that switches the splash screen to a static variant.
 */
package com.torletor.platform.application.type.brand

data class SplashBrandConfig(
    val useStaticBrandSplash: Boolean,
)
