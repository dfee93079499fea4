package com.torletor.platform.palette

import androidx.compose.ui.graphics.Color

/**
 * Lists every colour slot a palette must supply. Only the two loyalty banner gradient colours have
 * defaults.
 */
@Suppress("PropertyName")
abstract class PlatformColors {
    // Brand (main)
    abstract val mainPrimary: Color
    abstract val mainSecondary: Color
    abstract val mainDisable: Color

    // Text
    abstract val textPrimary: Color
    abstract val textSecondary: Color
    abstract val textTertiary: Color
    abstract val textInput: Color
    abstract val textDisable: Color

    // Background
    abstract val backgroundPrimary: Color
    abstract val backgroundSecondary: Color
    abstract val backgroundTertiary: Color

    // Accent
    abstract val accentBlue: Color
    abstract val accentRed: Color
    abstract val accentGreen: Color
    abstract val accentPink: Color
    abstract val accentYellow: Color
    abstract val accentOrange: Color
    abstract val accentPurple: Color
    abstract val accentViolet: Color

    // Secondary
    abstract val secondaryBlue: Color
    abstract val secondaryRed: Color
    abstract val secondaryGreen: Color
    abstract val secondaryYellow: Color
    abstract val secondaryOrange: Color
    abstract val secondaryPurple: Color
    abstract val secondaryViolet: Color

    // Vendors
    abstract val vendorsTaldavel: Color

    // Transparent / translucent
    abstract val transparent: Color
    abstract val translucent: Color
    abstract val translucentBlack80: Color
    abstract val overlayColor: Color

    // Misc utilities
    abstract val wineGarage: Color
    abstract val lentaBar: Color
    abstract val zooGray: Color
    abstract val zooYellow: Color

    // Notification chip
    abstract val notificationChipBg: Color
    /**
     * Chip text and button text are abstract too, though defaultPalette derives both from other
     * slots.
     */
    abstract val notificationChipText: Color
    abstract val notificationButtonText: Color

    /**
     * These are open with defaults, so implementations may leave them out. defaultPalette does,
     * and so gets these two values. A new Color is made on each read.
     */
    open val loyaltyBannerGradientTop: Color get() = Color(0xFF0091F3)
    open val loyaltyBannerGradientBottom: Color get() = Color(0xFF123E91)
}
