/*
 * Builds a palette from the default palette's light colors by overriding the brand, input,
 * notification and loyalty-banner colors. It keeps the default strings and swaps three drawables.
 */
package com.torletor.platform.palette.lentasuper

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.defaultPalette
import com.torletor.platform.palette.withInvertedNotificationColors

val brandPrimary = Color(0xFF9D1950)
val brandSecondary = Color(0xFFFEEFF4)

val source = defaultPalette.lightColors

val lentaSuperPalette: PlatformPalette = run {
    // Kotlin's `by` delegation forwards every PlatformColors member not overridden here to source.
    val lightColors = object : PlatformColors by source {
        override val mainPrimary = brandPrimary
        override val mainSecondary = brandSecondary
        override val mainDisable = Color(0xFFE8D0DB)
        override val textInput = brandPrimary
        override val accentPink = Color(0xFFF85D6E)
        override val secondaryBlue = brandSecondary

        override val notificationChipBg = Color(0xCCFEEFF4)
        // This resolves to textInput, which is brandPrimary, so the gradient bottom on the next
        // override is brandPrimary too.
        override val notificationButtonText = textInput
        override val loyaltyBannerGradientTop = Color(0xFFC9186A)
        override val loyaltyBannerGradientBottom = notificationButtonText
    }

    // The second color set is derived from these light colors by withInvertedNotificationColors.
    PlatformPalette(
        lightColors,
        lightColors.withInvertedNotificationColors(),
        defaultPalette.strings,
        defaultPalette.drawables.copy(
            splashScreen = R.drawable.lp_core_palette_lentasuper_splash_screen,
            loyaltyCardBackground = R.drawable.lp_core_palette_lentasuper_loyalty_card_background,
            loyaltyCardProBackground = R.drawable.lp_core_palette_lentasuper_loyalty_card_pro_background
        )
    )
}
