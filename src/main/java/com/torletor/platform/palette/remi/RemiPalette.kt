/*
 * Combines one fixed PlatformColors set into remiPalette. The light set uses those colors
 * directly, and the inverted set is built from them with withInvertedNotificationColors. Strings
 * and drawables are reused unchanged from monetkaPalette, so only the colors set this palette
 * apart from that one.
 */
package com.torletor.platform.palette.remi

import androidx.compose.ui.graphics.Color
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.monetka.monetkaPalette
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * An anonymous singleton holds the color values. Its properties are set from top to bottom, and
 * the notification entries at the end depend on that order.
 */
private val colors: PlatformColors = object : PlatformColors {
    override val mainPrimary = Color(0xFF00A331)
    override val mainSecondary = Color(0xFFF3F7F4)
    override val mainDisable = Color(0xFFE6E6E6)

    override val textPrimary = Color(0xFF111111)
    override val textSecondary = Color(0xFF898989)
    override val textTertiary = Color.White
    override val textInput = Color(0xFF636363)
    override val textDisable = Color(0xFF808080)

    override val backgroundPrimary = Color.White
    override val backgroundSecondary = Color(0xFFF6F6F6)
    override val backgroundTertiary = Color(0xFFC9C9C9)

    override val accentBlue = Color(0xFF007724)
    override val accentRed = Color(0xFFEF4545)
    override val accentGreen = Color(0xFF00BE64)
    override val accentPink = Color(0xFFFF317D)
    override val accentYellow = Color(0xFFFFB900)
    override val accentOrange = Color(0xFFFF7500)
    override val accentPurple = Color(0xFF8822D0)
    override val accentViolet = Color(0xFF623982)

    override val secondaryBlue = Color(0xFFF2F8FF)
    override val secondaryRed = Color(0xFFFFEFEF)
    override val secondaryGreen = Color(0xFFE5F8EF)
    override val secondaryYellow = Color(0xFFFFF4D9)
    override val secondaryOrange = Color(0xFFFFEFE1)
    override val secondaryPurple = Color(0xFFF7F2FB)
    override val secondaryViolet = Color(0xFFF2E9FC)

    override val vendorsTaldavel = Color(0xFF00BE64)

    override val transparent = Color.Transparent
    // Colors are ARGB longs, so the top byte is alpha. Here 0x80 is 128/255, about half opaque;
    // translucentBlack80's 0xCC is 204/255, about 80 percent; overlayColor's 0x77 is 119/255,
    // about 47 percent.
    override val translucent = Color(0x80111111)
    override val translucentBlack80 = Color(0xCC111111)
    override val overlayColor = Color(0x77111111)
    override val wineGarage = Color(0xFF54C4C4)
    override val lentaBar = Color(0xFF62030F)
    override val zooGray = Color(0xFF4A4A49)
    override val zooYellow = Color(0xFFFFD500)

    override val notificationChipBg = Color(0xCCE5F8EF)
    // These read earlier properties, so they follow any change to textPrimary and mainPrimary.
    // Moving them above those declarations would read the values before they are set.
    override val notificationChipText = textPrimary
    override val notificationButtonText = mainPrimary
}

/**
 * Strings and drawables are shared with monetkaPalette, so any change to them there also shows up
 * in this palette.
 */
val remiPalette = PlatformPalette(
    lightColors = colors,
    invertedColors = colors.withInvertedNotificationColors(),
    strings = monetkaPalette.strings,
    drawables = monetkaPalette.drawables
)
