/*
 * Declares one brand's palette as static data: a set of color values implementing PlatformColors,
 * and a PlatformPalette that pairs those colors with string and drawable resource ids from the
 * app's R class. There is no logic to call, and everything is evaluated once when the file's
 * top-level properties are initialized. The private color object is used twice. It is passed
 * directly as lightColors and is also the receiver of withInvertedNotificationColors for
 * invertedColors, so a color edited here reaches both sets. Many resource slots share one id, so
 * changing a shared resource changes every screen that uses it.
 */
package com.torletor.platform.palette.monetka

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformDrawables
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * Kept private so other code reaches these colors only through monetkaPalette. Each Color takes an
 * ARGB Long with alpha in the highest byte, so the 0xFF prefix used by most entries means fully
 * opaque.
 */
private val monetkaPlatformColors: PlatformColors = object : PlatformColors {
    // notificationButtonText below reads this property, so changing this value also recolors that
    // notification button text.
    override val mainPrimary = Color(0xFF00A331)
    override val mainSecondary = Color(0xFFF3F7F4)
    override val mainDisable = Color(0xFFE6E6E6)
    // notificationChipText below reads this property. Its RGB part, 111111, also appears as a
    // literal in the translucent and overlay colors, and those do not follow changes made here.
    override val textPrimary = Color(0xFF111111)
    override val textSecondary = Color(0xFF898989)
    override val textTertiary = Color(0xFFFFFFFF)
    override val textInput = Color(0xFF636363)
    override val textDisable = Color(0xFF808080)
    override val backgroundPrimary = Color(0xFFFFFFFF)
    override val backgroundSecondary = Color(0xFFF6F6F6)
    override val backgroundTertiary = Color(0xFFC9C9C9)
    // This value differs from accentBlue in the Obi palette, so the two brands render this accent
    // differently.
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
    // Holds the same literal as accentGreen but does not reference it, so editing accentGreen
    // leaves this color unchanged.
    override val vendorsTaldavel = Color(0xFF00BE64)
    private val unusedColor = Color(0xFF1D1346)
    // The alpha byte is 00, so the color is fully see-through and its RGB bytes have no visible
    // effect.
    override val transparent = Color(0x00000000)
    // Alpha 0x80 is 128/255, about 50% opacity, over the same RGB as textPrimary.
    override val translucent = Color(0x80111111)
    // Alpha 0xCC is 204/255, exactly 0.8, which matches the 80 in the name.
    override val translucentBlack80 = Color(0xCC111111)
    // Alpha 0x77 is 119/255, about 47% opacity, a little lighter than translucent.
    override val overlayColor = Color(0x77111111)
    // wineGarage, lentaBar, zooGray and zooYellow hold the same values in the Obi palette, so a
    // change meant for both brands has to be made in both files.
    override val wineGarage = Color(0xFF54C4C4)
    override val lentaBar = Color(0xFF62030F)
    override val zooGray = Color(0xFF4A4A49)
    override val zooYellow = Color(0xFFFFD500)
    // Uses the RGB of secondaryGreen, E5F8EF, at alpha 0xCC (80%). It is a literal rather than a
    // reference, so it does not follow edits to secondaryGreen.
    override val notificationChipBg = Color(0xCCE5F8EF)
    // Object properties initialize in declaration order, so this reads textPrimary after it has
    // been assigned. Moving this line above textPrimary would read the backing field before
    // assignment.
    override val notificationChipText = textPrimary
    // The same ordering rule applies here. This property must stay below mainPrimary so that it
    // copies mainPrimary's assigned value.
    override val notificationButtonText = mainPrimary
}

/**
 * Public palette for this brand. Both loyalty hint slots share one string id. successBindCard,
 * successCreateCard, loyaltyCard, goToLentaApp and openSberbankDialogText all share
 * lp_core_palette_monetka_stub_string_res, and advertising uses a lenta_online string. The
 * magnifier-glass drawable fills several empty, not-found and address placeholders.
 * orderStatusBuilding, orderStatusEditing and both map pin entries come from R.raw instead of
 * R.drawable, and orderStatusEditing reuses a lenta resource.
 */
val monetkaPalette = PlatformPalette(
    lightColors = monetkaPlatformColors,
    invertedColors = monetkaPlatformColors.withInvertedNotificationColors(),
    strings = PlatformStringResources(
        savingWith = R.string.lp_core_palette_monetka_saving_with,
        savedWith = R.string.lp_core_palette_monetka_saving_with,
        savingWithComplete = R.string.lp_core_palette_monetka_complete_saving_with,
        goodsExclusiveOffers = R.string.lp_core_palette_monetka_title_goods_exclusive_offers,
        tipsToPickerSubtitle = R.string.lp_core_palette_monetka_tips_to_picker_subtitle,
        tipsToCourierSubtitle = R.string.lp_core_palette_monetka_tips_to_courier_subtitle,
        loyaltyTutorialTableStaticHint = R.string.lp_core_palette_monetka_loyalty_tutorial_table_hint,
        loyaltyTutorialTableDynamicHint = R.string.lp_core_palette_monetka_loyalty_tutorial_table_hint,
        catalogFindIn = R.string.lp_core_palette_monetka_catalog_find_in,
        successBindCard = R.string.lp_core_palette_monetka_stub_string_res,
        successCreateCard = R.string.lp_core_palette_monetka_stub_string_res,
        loyaltyCard = R.string.lp_core_palette_monetka_stub_string_res,
        goToLentaApp = R.string.lp_core_palette_monetka_stub_string_res,
        openSberbankDialogText = R.string.lp_core_palette_monetka_stub_string_res,
        advertising = R.string.lp_core_palette_lenta_online_advertising
    ),
    drawables = PlatformDrawables(
        splashScreen = R.drawable.lp_core_palette_monetka_splash_screen,
        fullscreenError = R.drawable.lp_core_palette_monetka_peals,
        fullscreenNotFoundPlaceholder = R.drawable.lp_core_palette_monetka_magnifier_glass,
        fullscreenEmptyPlaceholder = R.drawable.lp_core_palette_monetka_magnifier_glass,
        fullscreenEmptySearchPlaceholder = R.drawable.lp_core_palette_monetka_magnifier_glass,
        notificationEmptyPlaceholder = R.drawable.lp_core_palette_monetka_magnifier_glass,
        notificationRemoteNumberPlaceholder = R.drawable.lp_core_palette_monetka_remote_number_title_image,
        basketEmptyPlaceholder = R.drawable.lp_core_palette_monetka_empty_cart,
        offlinePurchaseEmptyPlaceholder = R.drawable.lp_core_palette_stub_image,
        addressDeliveringNotAvailablePlaceholder = R.drawable.lp_core_palette_monetka_magnifier_glass,
        refferalPlaceholder = R.drawable.lp_core_palette_stub_image,
        refferalNoBgPlaceholder = R.drawable.lp_core_palette_stub_image,
        permissionReadImagesError = R.drawable.lp_core_palette_monetka_melon_with_watermelon,
        cameraPermissionWarning = R.drawable.lp_core_palette_monetka_melon_with_watermelon,
        microphonePermissionWarning = R.drawable.lp_core_palette_monetka_melon_with_watermelon,
        orderEditWarning = R.drawable.lp_core_palette_monetka_orange,
        appUpdateWarning = R.drawable.lp_core_palette_monetka_toast_bread,
        orderCreateSuccess = R.drawable.lp_core_palette_monetka_avocado,
        orderRateNegative = R.drawable.lp_core_palette_monetka_radish,
        tabHomeActive = R.drawable.lp_core_palette_monetka_tab_home_active,
        tabHomeNotActive = R.drawable.lp_core_palette_monetka_tab_home_not_active,
        tabSearchActive = R.drawable.lp_core_palette_monetka_tab_search_active,
        tabSearchNotActive = R.drawable.lp_core_palette_monetka_tab_search_not_active,
        tabCartActive = R.drawable.lp_core_palette_monetka_tab_cart_active,
        tabCartEditActive = R.drawable.lp_core_palette_monetka_tab_cart_edit_active,
        tabCartNotActive = R.drawable.lp_core_palette_monetka_tab_cart_not_active,
        tabCartEditNotActive = R.drawable.lp_core_palette_monetka_tab_cart_edit_not_active,
        tabProfileActive = R.drawable.lp_core_palette_monetka_tab_profile_active,
        tabProfileNotActive = R.drawable.lp_core_palette_monetka_tab_profile_not_active,
        tabCardActive = R.drawable.lp_core_palette_stub_image,
        tabCardNotActive = R.drawable.lp_core_palette_stub_image,
        creditCard = R.drawable.lp_core_palette_monetka_credit_card_32,
        info = R.drawable.lp_core_palette_monetka_info_main_24,
        infoWithoutBackground = R.drawable.lp_core_palette_monetka_info_without_background,
        stamps = R.drawable.lp_core_palette_stub_image,
        points = R.drawable.lp_core_palette_stub_image,
        promo = R.drawable.lp_core_palette_monetka_promo_24,
        loyaltyCardBackground = R.drawable.lp_core_palette_stub_image,
        loyaltyCardProBackground = R.drawable.lp_core_palette_stub_image,
        loyaltyBalanceIcon = R.drawable.lp_core_palette_loyalty_balance_icon,
        orderStatusOnTheWayIcon = R.drawable.lp_core_palette_monetka_order_status_on_the_way,
        orderStatusErrorIcon = R.drawable.lp_core_palette_monetka_order_status_error,
        orderStatusBuilding = R.raw.lp_core_palette_monetka_building_status_static_carrot,
        orderStatusEditing = R.raw.lp_core_palette_lenta_edit_status,
        mapPinUpAnimation = R.raw.lp_core_palette_monetka_map_pin_up,
        mapPinDownAnimation = R.raw.lp_core_palette_monetka_map_pin_down,
        infoIconWithoutBackground = R.drawable.lp_core_palette_monetka_info_without_background,
        intervalsJumpedUnavailable = R.drawable.ic_core_palette_monetka_pomegranate,
        profileNoPhoto = R.drawable.lp_core_palette_monetka_profile_no_photo,
        profileEditPhoto = R.drawable.lp_core_palette_monetka_profile_edit_photo,
        orderStatusAssembleCompletedDelivery = R.drawable.lp_core_pallete_monetka_assemble_complete_delivery,
        orderStatusAllowPush = R.drawable.lp_core_palette_monetka_push_notifications_order_status,
        pushNotificationsOnboarding = R.drawable.lp_core_palette_monetka_push_notifications_onboarding
    )
)
