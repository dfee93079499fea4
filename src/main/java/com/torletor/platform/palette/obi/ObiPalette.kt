/*
 * Declares a second brand's palette with the same shape as the other palettes: a private
 * PlatformColors object holding fixed color values, wrapped in a PlatformPalette together with
 * string and drawable resource ids. Nothing here runs logic. Values are evaluated once at
 * file-level initialization. The color object serves as lightColors and, through
 * withInvertedNotificationColors, as the source of invertedColors, so each color edit reaches
 * both. Most illustration slots reuse three drawables, and several other slots share one common
 * image id.
 */
package com.torletor.platform.palette.obi

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformDrawables
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * Private, so callers reach these colors only through obiPalette. Each Color is an ARGB Long with
 * alpha in the top byte, and 0xFF means opaque.
 */
private val obiPlatformColors: PlatformColors = object : PlatformColors {
    override val mainPrimary = Color(0xFFF86800)
    override val mainSecondary = Color(0xFFF5F5F5)
    override val mainDisable = Color(0xFFC9C9C9)
    override val textPrimary = Color(0xFF111111)
    override val textSecondary = Color(0xFF898989)
    override val textTertiary = Color(0xFFFFFFFF)
    // Holds the same literal as mainPrimary, F86800, but does not reference it. Recoloring
    // mainPrimary leaves this input text color unchanged, unlike notificationButtonText.
    override val textInput = Color(0xFFF86800)
    // This is the same white as textTertiary and backgroundPrimary, so disabled text drawn on the
    // primary background has the same color as that background.
    override val textDisable = Color(0xFFFFFFFF)
    override val backgroundPrimary = Color(0xFFFFFFFF)
    override val backgroundSecondary = Color(0xFFF6F6F6)
    override val backgroundTertiary = Color(0xFFC9C9C9)
    // Differs from accentBlue in the Monetka palette.
    override val accentBlue = Color(0xFF389AEB)
    override val accentRed = Color(0xFFEF4545)
    override val accentGreen = Color(0xFF00BE64)
    override val accentPink = Color(0xFFFF317D)
    override val accentYellow = Color(0xFFFFB900)
    override val accentOrange = Color(0xFFFF7500)
    override val accentPurple = Color(0xFF8822D0)
    override val accentViolet = Color(0xFF623982)
    // Holds the same literal, F5F5F5, as mainSecondary, not a reference to it.
    override val secondaryBlue = Color(0xFFF5F5F5)
    override val secondaryRed = Color(0xFFFFEFEF)
    override val secondaryGreen = Color(0xFFE5F8EF)
    override val secondaryYellow = Color(0xFFFFF4D9)
    override val secondaryOrange = Color(0xFFFFEFE1)
    override val secondaryPurple = Color(0xFFF7F2FB)
    override val secondaryViolet = Color(0xFFF2E9FC)
    // Holds the same literal as accentGreen, so it is not linked to edits of accentGreen.
    override val vendorsTaldavel = Color(0xFF00BE64)
    private val unusedColor = Color(0xFF1D1346)
    override val transparent = Color(0x00000000)
    // Alpha 0x80 is 128/255, about 50%, over the RGB that textPrimary uses.
    override val translucent = Color(0x80111111)
    // Alpha 0xCC is 204/255, which is 0.8.
    override val translucentBlack80 = Color(0xCC111111)
    // Alpha 0x77 is 119/255, about 47% opacity.
    override val overlayColor = Color(0x77111111)
    // This value and the three below are identical in the Monetka palette.
    override val wineGarage = Color(0xFF54C4C4)
    override val lentaBar = Color(0xFF62030F)
    override val zooGray = Color(0xFF4A4A49)
    override val zooYellow = Color(0xFFFFD500)
    // Uses secondaryOrange's RGB, FFEFE1, at alpha 0xCC (80%). The Monetka palette bases its chip
    // on its secondaryGreen instead.
    override val notificationChipBg = Color(0xCCFFEFE1)
    // Declaration order matters: textPrimary is assigned before this initializer runs, so the chip
    // text copies that value.
    override val notificationChipText = textPrimary
    // This copies mainPrimary, which is assigned above. Placing it before mainPrimary would read
    // the field before it is assigned.
    override val notificationButtonText = mainPrimary
}

/**
 * Public palette for this brand. The string slots follow the same pattern as the other palette:
 * the two loyalty hints share one id, five slots share lp_core_palette_obi_stub_string_res, and
 * advertising uses a lenta_online string. In drawables, the upset, pensive and happy
 * summer_resident images cover the error, empty, warning and success slots. Both push-related
 * slots, the loyalty backgrounds, stamps, points and card tabs use lp_core_palette_stub_image. The
 * building, editing and map pin entries are R.raw resources.
 */
val obiPalette = PlatformPalette(
    lightColors = obiPlatformColors,
    invertedColors = obiPlatformColors.withInvertedNotificationColors(),
    strings = PlatformStringResources(
        savingWith = R.string.lp_core_palette_obi_saving_with,
        savedWith = R.string.lp_core_palette_obi_saving_with,
        savingWithComplete = R.string.lp_core_palette_obi_complete_saving_with,
        goodsExclusiveOffers = R.string.lp_core_palette_obi_title_goods_exclusive_offers,
        tipsToPickerSubtitle = R.string.lp_core_palette_obi_tips_to_picker_subtitle,
        tipsToCourierSubtitle = R.string.lp_core_palette_obi_tips_to_courier_subtitle,
        loyaltyTutorialTableStaticHint = R.string.lp_core_palette_obi_loyalty_tutorial_table_hint,
        loyaltyTutorialTableDynamicHint = R.string.lp_core_palette_obi_loyalty_tutorial_table_hint,
        catalogFindIn = R.string.lp_core_palette_obi_catalog_find_in,
        successBindCard = R.string.lp_core_palette_obi_stub_string_res,
        successCreateCard = R.string.lp_core_palette_obi_stub_string_res,
        loyaltyCard = R.string.lp_core_palette_obi_stub_string_res,
        goToLentaApp = R.string.lp_core_palette_obi_stub_string_res,
        openSberbankDialogText = R.string.lp_core_palette_obi_stub_string_res,
        advertising = R.string.lp_core_palette_lenta_online_advertising
    ),
    drawables = PlatformDrawables(
        splashScreen = R.drawable.lp_core_palette_obi_splash_screen,
        fullscreenError = R.drawable.upset_summer_resident,
        fullscreenNotFoundPlaceholder = R.drawable.upset_summer_resident,
        fullscreenEmptyPlaceholder = R.drawable.pensive_summer_resident,
        fullscreenEmptySearchPlaceholder = R.drawable.pensive_summer_resident,
        notificationEmptyPlaceholder = R.drawable.pensive_summer_resident,
        notificationRemoteNumberPlaceholder = R.drawable.pensive_summer_resident,
        basketEmptyPlaceholder = R.drawable.pensive_summer_resident,
        offlinePurchaseEmptyPlaceholder = R.drawable.lp_core_palette_stub_image,
        addressDeliveringNotAvailablePlaceholder = R.drawable.pensive_summer_resident,
        refferalPlaceholder = R.drawable.happy_summer_resident,
        refferalNoBgPlaceholder = R.drawable.lp_core_palette_stub_image,
        permissionReadImagesError = R.drawable.upset_summer_resident,
        cameraPermissionWarning = R.drawable.pensive_summer_resident,
        microphonePermissionWarning = R.drawable.pensive_summer_resident,
        orderEditWarning = R.drawable.pensive_summer_resident,
        appUpdateWarning = R.drawable.pensive_summer_resident,
        orderCreateSuccess = R.drawable.happy_summer_resident,
        orderRateNegative = R.drawable.upset_summer_resident,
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
        tabCardActive = R.drawable.lp_core_palette_stub_image,
        tabCardNotActive = R.drawable.lp_core_palette_stub_image,
        creditCard = R.drawable.lp_core_palette_obi_credit_card_32,
        info = R.drawable.lp_core_palette_obi_info_main_24,
        infoWithoutBackground = R.drawable.lp_core_palette_obi_info_without_background,
        stamps = R.drawable.lp_core_palette_stub_image,
        points = R.drawable.lp_core_palette_stub_image,
        promo = R.drawable.lp_core_palette_obi_promo_24,
        loyaltyCardBackground = R.drawable.lp_core_palette_stub_image,
        loyaltyCardProBackground = R.drawable.lp_core_palette_stub_image,
        loyaltyBalanceIcon = R.drawable.lp_core_palette_loyalty_balance_icon,
        orderStatusOnTheWayIcon = R.drawable.lp_core_palette_obi_order_status_on_the_way,
        orderStatusErrorIcon = R.drawable.lp_core_palette_obi_order_status_error,
        orderStatusBuilding = R.raw.lp_core_palette_obi_building_status_static_carrot,
        orderStatusEditing = R.raw.lp_core_palette_lenta_edit_status,
        mapPinUpAnimation = R.raw.lp_core_palette_obi_map_pin_up,
        mapPinDownAnimation = R.raw.lp_core_palette_obi_map_pin_down,
        infoIconWithoutBackground = R.drawable.lp_core_palette_obi_info_without_background,
        intervalsJumpedUnavailable = R.drawable.pensive_summer_resident,
        profileNoPhoto = R.drawable.lp_core_palette_obi_profile_no_photo,
        profileEditPhoto = R.drawable.lp_core_palette_obi_profile_edit_photo,
        orderStatusAssembleCompletedDelivery = R.drawable.lp_core_pallete_obi_assemble_complete_delivery,
        orderStatusAllowPush = R.drawable.lp_core_palette_stub_image,
        pushNotificationsOnboarding = R.drawable.lp_core_palette_stub_image
    )
)
