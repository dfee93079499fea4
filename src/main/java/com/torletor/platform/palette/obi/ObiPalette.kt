package com.torletor.platform.palette.obi

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformDrawables
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * Obi's PlatformColors values. They are private to this file and exposed only through obiPalette.
 * Each value is 0xAARRGGBB, with alpha in the first byte.
 */
private val obiPlatformColors: PlatformColors = object : PlatformColors {
    override val mainPrimary = Color(0xFFF86800)
    override val mainSecondary = Color(0xFFF5F5F5)
    override val mainDisable = Color(0xFFC9C9C9)
    override val textPrimary = Color(0xFF111111)
    override val textSecondary = Color(0xFF898989)
    override val textTertiary = Color(0xFFFFFFFF)
    // Same orange as mainPrimary, so input text takes the brand color in this palette.
    override val textInput = Color(0xFFF86800)
    // White, the same value as textTertiary and backgroundPrimary.
    override val textDisable = Color(0xFFFFFFFF)
    override val backgroundPrimary = Color(0xFFFFFFFF)
    override val backgroundSecondary = Color(0xFFF6F6F6)
    override val backgroundTertiary = Color(0xFFC9C9C9)
    override val accentBlue = Color(0xFF389AEB)
    override val accentRed = Color(0xFFEF4545)
    override val accentGreen = Color(0xFF00BE64)
    override val accentPink = Color(0xFFFF317D)
    override val accentYellow = Color(0xFFFFB900)
    override val accentOrange = Color(0xFFFF7500)
    override val accentPurple = Color(0xFF8822D0)
    override val accentViolet = Color(0xFF623982)
    // Equals mainSecondary's light grey rather than a blue tint.
    override val secondaryBlue = Color(0xFFF5F5F5)
    override val secondaryRed = Color(0xFFFFEFEF)
    override val secondaryGreen = Color(0xFFE5F8EF)
    override val secondaryYellow = Color(0xFFFFF4D9)
    override val secondaryOrange = Color(0xFFFFEFE1)
    override val secondaryPurple = Color(0xFFF7F2FB)
    override val secondaryViolet = Color(0xFFF2E9FC)
    override val vendorsTaldavel = Color(0xFF00BE64)
    private val unusedColor = Color(0xFF1D1346)
    // Alpha 00 makes this fully invisible regardless of its RGB bytes.
    override val transparent = Color(0x00000000)
    // Alpha 0x80 is 128 of 255, about 50% opacity, over 111111.
    override val translucent = Color(0x80111111)
    // Alpha 0xCC is 204 of 255, about 80% opacity.
    override val translucentBlack80 = Color(0xCC111111)
    // Alpha 0x77 is 119 of 255, about 47% opacity.
    override val overlayColor = Color(0x77111111)
    override val wineGarage = Color(0xFF54C4C4)
    override val lentaBar = Color(0xFF62030F)
    override val zooGray = Color(0xFF4A4A49)
    override val zooYellow = Color(0xFFFFD500)
    // Alpha 0xCC is about 80% opacity, applied to secondaryOrange's RGB FFEFE1.
    override val notificationChipBg = Color(0xCCFFEFE1)
    // Reads textPrimary, which is declared above. Properties initialize from top to bottom, so
    // this line must stay below it.
    override val notificationChipText = textPrimary
    // mainPrimary must likewise stay declared earlier, and chip buttons then share the orange
    // brand color.
    override val notificationButtonText = mainPrimary
}

/**
 * This top-level val is built once, on first access, and invertedColors is derived from the same
 * obiPlatformColors. Most illustration keys map to one of three summer_resident drawables or to
 * the stub image, so many keys change together when one of those files changes.
 * lp_core_palette_stub_image, loyalty_balance_icon, lenta_edit_status and lenta_online_advertising
 * are also used by monetkaPalette, so editing those resources affects both palettes. Every name is
 * checked against R at compile time.
 */
val obiPalette = PlatformPalette(
    colors = obiPlatformColors,
    invertedColors = obiPlatformColors.withInvertedNotificationColors(),
    stringResources = PlatformStringResources(
        useCustomSavingWith = R.string.lp_core_palette_obi_saving_with,
        applyIndividualPromo = R.string.lp_core_palette_obi_saving_with,
        completeSavingWith = R.string.lp_core_palette_obi_complete_saving_with,
        titleGoodsExclusiveOffers = R.string.lp_core_palette_obi_title_goods_exclusive_offers,
        tipsToPickerDescription = R.string.lp_core_palette_obi_tips_to_picker_subtitle,
        tipsToCourierDescription = R.string.lp_core_palette_obi_tips_to_courier_subtitle,
        loyaltyTutorialTableHint = R.string.lp_core_palette_obi_loyalty_tutorial_table_hint,
        selectTableLines = R.string.lp_core_palette_obi_loyalty_tutorial_table_hint,
        catalogFindIn = R.string.lp_core_palette_obi_catalog_find_in,
        loyaltyAfterPayment = R.string.lp_core_palette_obi_stub_string_res,
        checkoutAlreadyBought = R.string.lp_core_palette_obi_stub_string_res,
        checkoutInProductCard = R.string.lp_core_palette_obi_stub_string_res,
        checkoutSimilar = R.string.lp_core_palette_obi_stub_string_res,
        checkoutWillFallInLove = R.string.lp_core_palette_obi_stub_string_res,
        lentaOnlineAdvertising = R.string.lp_core_palette_lenta_online_advertising
    ),
    drawables = PlatformDrawables(
        splashScreen = R.drawable.lp_core_palette_obi_splash_screen,
        upset = R.drawable.upset_summer_resident,
        happy = R.drawable.upset_summer_resident,
        pensive = R.drawable.pensive_summer_resident,
        interestedPool = R.drawable.pensive_summer_resident,
        chainsaw = R.drawable.pensive_summer_resident,
        tarantadoMatadorTerrador = R.drawable.pensive_summer_resident,
        tarantadoMatadorTerradorNotFound = R.drawable.pensive_summer_resident,
        tarantadoMatadorTerradorSelected = R.drawable.lp_core_palette_stub_image,
        popupWindowHappyBlue = R.drawable.pensive_summer_resident,
        popupWindowHappyBlueChecksGoldCheck = R.drawable.happy_summer_resident,
        popupWindowHappyBlueMagnifierGlass = R.drawable.lp_core_palette_stub_image,
        sberbankDiscount = R.drawable.upset_summer_resident,
        sberbankLoan = R.drawable.pensive_summer_resident,
        sberbankInvest = R.drawable.pensive_summer_resident,
        brandFiltersTabsBrandBlackCarrot = R.drawable.pensive_summer_resident,
        brandFiltersTabsBrandBlackMagnifierGlass = R.drawable.pensive_summer_resident,
        brandFiltersTabsRemoteTitleImage = R.drawable.happy_summer_resident,
        mainAddressEmptyTablet = R.drawable.upset_summer_resident,
        tabHomeActive = R.drawable.lp_core_palette_obi_tab_home_active,
        tabHomeNotActive = R.drawable.lp_core_palette_obi_tab_home_not_active,
        tabSearchActive = R.drawable.lp_core_palette_obi_tab_search_active,
        tabSearchNotActive = R.drawable.lp_core_palette_obi_tab_search_not_active,
        tabCartActive = R.drawable.lp_core_palette_obi_tab_cart_active,
        tabCartEditActive = R.drawable.lp_core_palette_obi_tab_cart_edit_active,
        tabCartNotActive = R.drawable.lp_core_palette_obi_tab_cart_not_active,
        tabCartEditNotActive = R.drawable.lp_core_palette_obi_tab_cart_edit_not_active,
        tabProfileActive = R.drawable.lp_core_palette_obi_tab_profile_active,
        tabProfileNotActive = R.drawable.lp_core_palette_obi_tab_profile_not_active,
        payWithoutCard = R.drawable.lp_core_palette_stub_image,
        getExtraPayments = R.drawable.lp_core_palette_stub_image,
        bonusCard = R.drawable.lp_core_palette_obi_credit_card_32,
        pcCheque = R.drawable.lp_core_palette_obi_info_main_24,
        loyaltyWithCard = R.drawable.lp_core_palette_obi_info_without_background,
        loyaltyWithoutCard = R.drawable.lp_core_palette_stub_image,
        specialOffer = R.drawable.lp_core_palette_stub_image,
        loyaltyPromotionIcon = R.drawable.lp_core_palette_obi_promo_24,
        loyaltyPromotionImage = R.drawable.lp_core_palette_stub_image,
        monetkaInvestments = R.drawable.lp_core_palette_stub_image,
        loyaltyBalance = R.drawable.lp_core_palette_loyalty_balance_icon,
        onTheWay = R.drawable.lp_core_palette_obi_order_status_on_the_way,
        error = R.drawable.lp_core_palette_obi_order_status_error,
        buildingStatusStaticImage = R.raw.lp_core_palette_obi_building_status_static_carrot,
        buildingStatusAnimation = R.raw.lp_core_palette_lenta_edit_status,
        pinUp = R.raw.lp_core_palette_obi_map_pin_up,
        pinDown = R.raw.lp_core_palette_obi_map_pin_down,
        info = R.drawable.lp_core_palette_obi_info_without_background,
        maintenance = R.drawable.pensive_summer_resident,
        editProfilePlaceholder = R.drawable.lp_core_palette_obi_profile_no_photo,
        uploadAvatar = R.drawable.lp_core_palette_obi_profile_edit_photo,
        closedStore = R.drawable.lp_core_pallete_obi_assemble_complete_delivery,
        pushNotificationsOrderStatus = R.drawable.lp_core_palette_stub_image,
        pushNotificationsNoOrderStatus = R.drawable.lp_core_palette_stub_image
    )
)
