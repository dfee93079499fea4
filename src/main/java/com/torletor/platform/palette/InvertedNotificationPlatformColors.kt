/*
 * Presents another PlatformColors unchanged except for one entry: notificationButtonText returns
 * the source's notificationChipBg instead of its own button colour. Every other property is a
 * getter that reads the source on each access, so nothing is copied at construction and the
 * wrapper reflects whatever the source returns at that moment. whiteConstant is not overridden, so
 * it comes from the interface default even if the source overrides it.
 */
package com.torletor.platform.palette

import androidx.compose.ui.graphics.Color

/**
 * Holds source by reference for the wrapper's whole life; all reads go through it.
 */
internal class InvertedNotificationPlatformColors(
    private val source: PlatformColors,
) : PlatformColors {
    override val mainPrimary: Color get() = source.mainPrimary
    override val mainSecondary: Color get() = source.mainSecondary
    override val mainDisable: Color get() = source.mainDisable

    override val textPrimary: Color get() = source.textPrimary
    override val textSecondary: Color get() = source.textSecondary
    override val textTertiary: Color get() = source.textTertiary
    override val textInput: Color get() = source.textInput
    override val textDisable: Color get() = source.textDisable

    override val backgroundPrimary: Color get() = source.backgroundPrimary
    override val backgroundSecondary: Color get() = source.backgroundSecondary
    override val backgroundTertiary: Color get() = source.backgroundTertiary

    override val accentBlue: Color get() = source.accentBlue
    override val accentRed: Color get() = source.accentRed
    override val accentGreen: Color get() = source.accentGreen
    override val accentPink: Color get() = source.accentPink
    override val accentYellow: Color get() = source.accentYellow
    override val accentOrange: Color get() = source.accentOrange
    override val accentPurple: Color get() = source.accentPurple
    override val accentViolet: Color get() = source.accentViolet

    override val secondaryBlue: Color get() = source.secondaryBlue
    override val secondaryRed: Color get() = source.secondaryRed
    override val secondaryGreen: Color get() = source.secondaryGreen
    override val secondaryYellow: Color get() = source.secondaryYellow
    override val secondaryOrange: Color get() = source.secondaryOrange
    override val secondaryPurple: Color get() = source.secondaryPurple
    override val secondaryViolet: Color get() = source.secondaryViolet

    override val vendorsTaldavel: Color get() = source.vendorsTaldavel

    override val transparent: Color get() = source.transparent
    override val translucent: Color get() = source.translucent
    override val translucentBlack80: Color get() = source.translucentBlack80
    override val overlayColor: Color get() = source.overlayColor

    override val wineGarage: Color get() = source.wineGarage
    override val lentaBar: Color get() = source.lentaBar
    override val zooGray: Color get() = source.zooGray
    override val zooYellow: Color get() = source.zooYellow

    override val loyaltyBannerGradientTop: Color get() = source.loyaltyBannerGradientTop
    override val loyaltyBannerGradientBottom: Color get() = source.loyaltyBannerGradientBottom

    override val notificationChipBg: Color get() = source.notificationChipBg
    override val notificationChipText: Color get() = source.notificationChipText
    /**
     * Taken from the chip background, so for defaultPalette this yields 0xCCF2F8FF instead of the
     * source's mainPrimary 0xFF003C96, while notificationChipText above is forwarded as is.
     */
    override val notificationButtonText: Color get() = source.notificationChipBg
}

/**
 * Each call allocates a new wrapper around the receiver; wrapping an already wrapped palette gives
 * the same result, because the inner wrapper forwards notificationChipBg unchanged.
 */
fun PlatformColors.withInvertedNotificationColors(): PlatformColors = InvertedNotificationPlatformColors(this)
