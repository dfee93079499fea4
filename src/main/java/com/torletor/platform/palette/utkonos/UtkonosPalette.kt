/*
 * Builds the single PlatformPalette value for the utkonos brand. An anonymous PlatformColors
 * object fixes every colour as an ARGB constant, some opaque and some alpha-blended. That object
 * then becomes the receiver of a with block, which wraps it together with the result of
 * withInvertedNotificationColors and with tables of string and drawable resource ids. Because the
 * value is a top-level val, it is built once when first read and then shared by every caller.
 */
package com.torletor.platform.palette.utkonos

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformDrawables
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * with makes the colours object the receiver, so inside the block this is that object and
 * withInvertedNotificationColors() is called on it as an extension. The block's last expression,
 * the PlatformPalette, is what with returns and what utkonosPalette holds.
 */
val utkonosPalette = with(
    object : PlatformColors {
        // Each Color(Long) reads the hex as ARGB with alpha in the top byte, so 0xFF0DB14B is
        // fully opaque with red 0x0D, green 0xB1 and blue 0x4B. The same literal is repeated for
        // textInput and accentGreen, so changing the brand green means editing all three lines.
        override val mainPrimary = Color(0xFF0DB14B)
        // Same literal as backgroundSecondary and secondaryBlue; they are separate constants, so
        // each one can change without affecting the others.
        override val mainSecondary = Color(0xFFF2F6FA)
        override val mainDisable = Color(0xFFDBE3E8)
        override val textPrimary = Color(0xFF040507)
        override val textSecondary = Color(0xFF8E8F8F)
        override val textTertiary = Color(0xFFFFFFFF)
        override val textInput = Color(0xFF0DB14B)
        override val textDisable = Color(0xFF040507)
        override val backgroundPrimary = Color(0xFFFFFFFF)
        override val backgroundSecondary = Color(0xFFF2F6FA)
        override val backgroundTertiary = Color(0xFFD2DBE2)
        override val accentBlue = Color(0xFF027510)
        override val accentRed = Color(0xFFFF4C58)
        override val accentGreen = Color(0xFF0DB14B)
        override val accentPink = Color(0xFFFF317D)
        override val accentYellow = Color(0xFFFFC709)
        override val accentOrange = Color(0xFFFF7500)
        override val accentPurple = Color(0xFF8822D0)
        override val accentViolet = Color(0xFF623982)
        override val secondaryBlue = Color(0xFFF2F6FA)
        override val secondaryRed = Color(0xFFFFEFEF)
        override val secondaryGreen = Color(0xFFE5F8EF)
        override val secondaryYellow = Color(0xFFFFF4D9)
        override val secondaryOrange = Color(0xFFFFEFE1)
        override val secondaryPurple = Color(0xFFF7F2FB)
        override val secondaryViolet = Color(0xFFF2E9FC)
        override val vendorsTaldavel = Color(0xFF00BE64)

        init {
            Color(0xFF1D1346)
        }

        // Alpha 0x00 makes this fully see-through, whatever its RGB bytes hold.
        override val transparent = Color(0x00000000)
        // Alpha 0x80 is 128 of 255, so this dark grey 0x111111 is drawn about 50% opaque.
        override val translucent = Color(0x80111111)
        // Alpha 0xCC is 204 of 255, which gives the 80% opacity carried in the name over the same
        // dark grey.
        override val translucentBlack80 = Color(0xCC111111)
        // Alpha 0x77 is 119 of 255, about 47% opaque, so this overlay is slightly lighter than
        // translucent.
        override val overlayColor = Color(0x77111111)

        override val wineGarage: Color = Color(0xFF54C4C4)
        override val lentaBar: Color = Color(0xFF62030F)
        override val zooGray: Color = Color(0xFF4A4A49)
        override val zooYellow: Color = Color(0xFFFFD500)

        // Notification
        override val notificationChipBg = Color(0xCCE5F8EF)
        // Kotlin runs property initialisers in declaration order, so textPrimary, assigned further
        // up, already holds 0xFF040507 here and the chip text copies it. Moving this line above
        // textPrimary would read the field before it is assigned. The copy is taken once, because
        // every property is a val.
        override val notificationChipText = textPrimary
        // The same order rule applies: mainPrimary is set above, so the button text gets
        // 0xFF0DB14B, the brand green also used by textInput and accentGreen.
        override val notificationButtonText = mainPrimary
    }
) {
    // lightColors and invertedColors both start from the same receiver, the second one through the
    // extension call. The string and drawable arguments are Int resource ids from R, so nothing is
    // loaded here. The entries taken from R.raw (splash, building and editing status, map pin up
    // and down) point at raw files rather than drawables.
    PlatformPalette(
        lightColors = this,
        invertedColors = withInvertedNotificationColors(),
        strings = PlatformStringResources(
            savingWith = R.string.lp_core_palette_utkonos_saving_with,
            savedWith = R.string.lp_core_palette_utkonos_saving_with,
            savingWithComplete = R.string.lp_core_palette_utkonos_complete_saving_with,
            goodsExclusiveOffers = R.string.lp_core_palette_utkonos_title_goods_exclusive_offers,
            tipsToPickerSubtitle = R.string.lp_core_palette_utkonos_tips_to_picker_subtitle,
            tipsToCourierSubtitle = R.string.lp_core_palette_utkonos_tips_to_courier_subtitle,
            loyaltyTutorialTableStaticHint = R.string.lp_core_palette_utkonos_loyalty_tutorial_table_hint,
            loyaltyTutorialTableDynamicHint = R.string.lp_core_palette_utkonos_loyalty_tutorial_table_hint,
            catalogFindIn = R.string.lp_core_palette_utkonos_catalog_find_in,
            successBindCard = R.string.lp_core_palette_utkonos_success_bind_card,
            successCreateCard = R.string.lp_core_palette_utkonos_success_create_card,
            loyaltyCard = R.string.lp_core_palette_utkonos_online_loyalty_card,
            goToLentaApp = R.string.lp_core_palette_utkonos_online_to_lenta_superapp,
            openSberbankDialogText = R.string.lp_core_palette_utkonos_cart_dialog_sber,
            advertising = R.string.lp_core_palette_lenta_online_advertising),
        drawables = PlatformDrawables(
            splashScreen = R.raw.lp_core_palette_utkonos_splash_animate,
            fullscreenError = R.drawable.lp_core_palette_utkonos_warning,
            fullscreenNotFoundPlaceholder = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            fullscreenEmptyPlaceholder = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            fullscreenEmptySearchPlaceholder = R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass,
            notificationEmptyPlaceholder = R.drawable.lp_core_palette_utkonos_with_mail,
            notificationRemoteNumberPlaceholder = R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass,
            basketEmptyPlaceholder = R.drawable.lp_core_palette_utkonos_with_cart,
            offlinePurchaseEmptyPlaceholder = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            addressDeliveringNotAvailablePlaceholder = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            refferalPlaceholder = R.drawable.lp_core_palette_utkonos_heart,
            refferalNoBgPlaceholder = R.drawable.lp_core_palette_utkonos_heart,
            permissionReadImagesError = R.drawable.lp_core_palette_utkonos_purple_warning,
            cameraPermissionWarning = R.drawable.lp_core_palette_utkonos_purple_warning,
            microphonePermissionWarning = R.drawable.lp_core_palette_utkonos_purple_warning,
            orderEditWarning = R.drawable.lp_core_palette_utkonos_attention,
            appUpdateWarning = R.drawable.lp_core_palette_utkonos_with_megaphone,
            orderCreateSuccess = R.drawable.lp_core_palette_utkonos_with_cart,
            orderRateNegative = R.drawable.lp_core_palette_utkonos_attention,
            tabHomeActive = R.drawable.lp_core_palette_utkonos_tab_home_active,
            tabHomeNotActive = R.drawable.lp_core_palette_utkonos_tab_home_not_active,
            tabSearchActive = R.drawable.lp_core_palette_utkonos_tab_search_active,
            tabSearchNotActive = R.drawable.lp_core_palette_utkonos_tab_search_not_active,
            tabCartActive = R.drawable.lp_core_palette_utkonos_tab_cart_active,
            tabCartEditActive = R.drawable.lp_core_palette_utkonos_tab_cart_edit_active,
            tabCartNotActive = R.drawable.lp_core_palette_utkonos_tab_cart_not_active,
            tabCartEditNotActive = R.drawable.lp_core_palette_utkonos_tab_cart_edit_not_active,
            tabProfileActive = R.drawable.lp_core_palette_utkonos_tab_profile_active,
            tabProfileNotActive = R.drawable.lp_core_palette_utkonos_tab_profile_not_active,
            tabCardActive = R.drawable.lp_core_palette_utkonos_tab_card_active,
            tabCardNotActive = R.drawable.lp_core_palette_utkonos_tab_card_not_active,
            creditCard = R.drawable.lp_core_palette_utkonos_credit_card_32,
            info = R.drawable.lp_core_palette_utkonos_info_main_24,
            infoWithoutBackground = R.drawable.lp_core_palette_utkonos_info_without_background,
            stamps = R.drawable.lp_core_palette_utkonos_fishka_16,
            points = R.drawable.lp_core_palette_utkonos_points,
            promo = R.drawable.lp_core_palette_utkonos_promo_24,
            loyaltyCardBackground = R.drawable.lp_core_palette_utkonos_loyalty_card_background,
            loyaltyCardProBackground = R.drawable.lp_core_palette_utkonos_loyalty_card_background,
            loyaltyBalanceIcon = R.drawable.lp_core_palette_loyalty_balance_icon,
            orderStatusOnTheWayIcon = R.drawable.lp_core_palette_utkonos_order_status_on_the_way,
            orderStatusErrorIcon = R.drawable.lp_cart_palette_utkonos_order_status_error,
            orderStatusBuilding = R.raw.lp_core_palette_utkonos_building_status,
            orderStatusEditing = R.raw.lp_core_palette_utkonos_edit_status,
            mapPinUpAnimation = R.raw.lp_core_palette_utkonos_map_pin_up,
            mapPinDownAnimation = R.raw.lp_core_palette_utkonos_map_pin_down,
            infoIconWithoutBackground = R.drawable.lp_core_palette_utkonos_info_without_background,
            intervalsJumpedUnavailable = R.drawable.lp_core_palette_utkonos_attention,
            profileNoPhoto = R.drawable.lp_core_palette_utkonos_profile_no_photo,
            profileEditPhoto = R.drawable.lp_core_palette_utkonos_profile_edit_photo,
            orderStatusAssembleCompletedDelivery = R.drawable.lp_core_pallete_utkonos_assemble_complete_delivery,
            orderStatusAllowPush = R.drawable.lp_core_palette_utkonos_push_notifications_order_status,
            pushNotificationsOnboarding = R.drawable.lp_core_palette_utkonos_push_notifications_onboarding,
        ),
    )
}
