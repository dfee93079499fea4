/*
 * Defines the colour contract each palette implements: every property is read-only, implementers
 * must supply all abstract ones, and the last three have getters returning fixed colours unless an
 * implementation overrides them.
 */
package com.torletor.platform.palette

import androidx.compose.ui.graphics.Color

@Suppress("PropertyName")
interface PlatformColors {
    // Brand (main)
    val mainPrimary: Color
    val mainSecondary: Color
    val mainDisable: Color

    // Text
    val textPrimary: Color
    val textSecondary: Color
    val textTertiary: Color
    val textInput: Color
    val textDisable: Color

    // Background
    val backgroundPrimary: Color
    val backgroundSecondary: Color
    val backgroundTertiary: Color

    // Accent
    val accentBlue: Color
    val accentRed: Color
    val accentGreen: Color
    val accentPink: Color
    val accentYellow: Color
    val accentOrange: Color
    val accentPurple: Color
    val accentViolet: Color

    // Secondary
    val secondaryBlue: Color
    val secondaryRed: Color
    val secondaryGreen: Color
    val secondaryYellow: Color
    val secondaryOrange: Color
    val secondaryPurple: Color
    val secondaryViolet: Color

    // Vendors
    val vendorsTaldavel: Color

    // Transparent / translucent
    val transparent: Color
    val translucent: Color
    val translucentBlack80: Color
    val overlayColor: Color

    // Misc utilities
    val wineGarage: Color
    val lentaBar: Color
    val zooGray: Color
    val zooYellow: Color

    // Notification chip
    val notificationChipBg: Color
    val notificationChipText: Color
    val notificationButtonText: Color

    /**
     * These defaults apply wherever an implementation omits them; the default palette does, while
     * the inverted wrapper forwards the source's values, which for that palette are these same
     * defaults.
     */
    val loyaltyBannerGradientTop: Color get() = Color(0xFF0091F3)
    val loyaltyBannerGradientBottom: Color get() = Color(0xFF123E91)
    /**
     * Overridden by neither implementation in this package, so it is Color.White for both.
     */
    val whiteConstant: Color get() = Color.White
}
