/*
 * Builds ulybkaRadugiPalette from its own colors, drawables and string resources. The colors use
 * the same PlatformColors layout as the other palettes, and the inverted set is built from the
 * light set with withInvertedNotificationColors. The drawables start from monetkaPalette's set and
 * replace three entries. All strings are listed here, and several of them point at one shared
 * resource.
 */
package com.torletor.platform.palette.ulybkaradugi

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.platform.palette.monetka.monetkaPalette
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * One value, 0xFF333333, fills mainPrimary, textPrimary, textInput and accentBlue. Changing that
 * shade means editing each of these slots one by one.
 */
private val colors: PlatformColors = object : PlatformColors {
    override val mainPrimary = Color(0xFF333333)
    override val mainSecondary = Color(0xFFF5F5F5)
    override val mainDisable = Color(0xFFCCCCCC)

    override val textPrimary = Color(0xFF333333)
    override val textSecondary = Color(0xFF999999)
    override val textTertiary = Color.White
    override val textInput = Color(0xFF333333)
    override val textDisable = Color(0xFF666666)

    override val backgroundPrimary = Color.White
    override val backgroundSecondary = Color(0xFFF6F6F6)
    override val backgroundTertiary = Color(0xFFC9C9C9)

    override val accentBlue = Color(0xFF333333)
    override val accentRed = Color(0xFFFF2C24)
    override val accentGreen = Color(0xFF029154)
    override val accentPink = Color(0xFF0093EB)
    override val accentYellow = Color(0xFFFFC829)
    override val accentOrange = Color(0xFFFF5B71)
    override val accentPurple = Color(0xFF0073B8)
    override val accentViolet = Color(0xFF005385)

    // Some pairs repeat a value: secondaryRed and secondaryOrange use the same tint, and so do
    // secondaryPurple and secondaryViolet.
    override val secondaryBlue = Color(0xFFF6F6F6)
    override val secondaryRed = Color(0xFFFFBFBD)
    override val secondaryGreen = Color(0xFFE5F8EF)
    override val secondaryYellow = Color(0xFFFFEFC2)
    override val secondaryOrange = Color(0xFFFFBFBD)
    override val secondaryPurple = Color(0xFFB7E4FF)
    override val secondaryViolet = Color(0xFFB7E4FF)

    override val vendorsTaldavel = Color(0xFF00BE64)

    override val transparent = Color.Transparent
    // Unlike in remi's colors, translucent uses alpha 0xCC here (204/255, about 80 percent), the
    // same as translucentBlack80. overlayColor below uses 0x80, about half opaque.
    override val translucent = Color(0xCC111111)
    override val translucentBlack80 = Color(0xCC111111)
    override val overlayColor = Color(0x80111111)
    override val wineGarage = Color(0xFF54C4C4)
    override val lentaBar = Color(0xFF62030F)
    override val zooGray = Color(0xFF4A4A49)
    override val zooYellow = Color(0xFFFFD500)

    override val notificationChipBg = Color(0xCCE5F8EF)
    // These read earlier properties, so both notification colors resolve to the shared 0xFF333333.
    // They stay correct only while they are declared after textPrimary and mainPrimary.
    override val notificationChipText = textPrimary
    override val notificationButtonText = mainPrimary
}

/**
 * copy keeps every monetka drawable except the three named here. Both loyalty card backgrounds
 * point at the same image, so the pro card shows the same background as the regular card.
 */
private val drawables = monetkaPalette.drawables.copy(
    splashScreen = R.drawable.lp_core_palette_ulybka_radugi_splash_screen,
    loyaltyCardBackground = R.drawable.lp_core_palette_ulybka_radugi_loyalty_card_background,
    loyaltyCardProBackground = R.drawable.lp_core_palette_ulybka_radugi_loyalty_card_background
)

/**
 * Several keys share a resource. Both loyalty tutorial hints use one string, and successBindCard,
 * successCreateCard, loyaltyCard and goToLentaApp all resolve to
 * lp_core_palette_ulybka_radugi_stub_string_res.
 */
private val resources = PlatformStringResources(
    savingWith = R.string.lp_core_palette_ulybka_radugi_saving_with,
    savedWith = R.string.lp_core_palette_ulybka_radugi_saved_with,
    savingWithComplete = R.string.lp_core_palette_ulybka_radugi_complete_saving_with,
    goodsExclusiveOffers = R.string.lp_core_palette_ulybka_radugi_title_goods_exclusive_offers,
    tipsToPickerSubtitle = R.string.lp_core_palette_ulybka_radugi_tips_to_picker_subtitle,
    tipsToCourierSubtitle = R.string.lp_core_palette_ulybka_radugi_tips_to_courier_subtitle,
    loyaltyTutorialTableStaticHint = R.string.lp_core_palette_ulybka_radugi_loyalty_tutorial_table_hint,
    loyaltyTutorialTableDynamicHint = R.string.lp_core_palette_ulybka_radugi_loyalty_tutorial_table_hint,
    catalogFindIn = R.string.lp_core_palette_ulybka_radugi_catalog_find_in,
    successBindCard = R.string.lp_core_palette_ulybka_radugi_stub_string_res,
    successCreateCard = R.string.lp_core_palette_ulybka_radugi_stub_string_res,
    loyaltyCard = R.string.lp_core_palette_ulybka_radugi_stub_string_res,
    goToLentaApp = R.string.lp_core_palette_ulybka_radugi_stub_string_res,
    openSberbankDialogText = R.string.lp_core_palette_ulybka_radugi_cart_dialog_sber,
    advertising = R.string.lp_core_palette_ulybka_radugi_advertising,
)

/**
 * The light and inverted sets both come from the single colors object above, so any color change
 * there reaches both.
 */
val ulybkaRadugiPalette = PlatformPalette(
    lightColors = colors,
    invertedColors = colors.withInvertedNotificationColors(),
    strings = resources,
    drawables = drawables,
)
