package com.torletor.platform.palette.utkonos

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformDrawables
import com.torletor.platform.palette.PlatformPalette
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.platform.palette.withInvertedNotificationColors

/**
 * Evaluated once, when this top-level val is first initialized. Inside the block, the anonymous
 * PlatformColors object is `this`, so that single instance is passed both as colors and to
 * withInvertedNotificationColors. Any color change therefore reaches both palettes.
 */
val utkonosPalette = with(
    object : PlatformColors {
        // Literals are 0xAARRGGBB. The leading FF alpha byte makes every color in this block fully
        // opaque.
        override val mainPrimary = Color(0xFF0DB14B)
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

        // The first byte is alpha out of 255. For example, 0x80 = 128 (about 50%), 0xCC = 204
        // (80%, matching the translucentBlack80 name), and 0x77 = 119 (about 47%). Alpha 0x00
        // makes transparent invisible whatever its RGB.
        override val transparent = Color(0x00000000)
        override val translucent = Color(0x80111111)
        override val translucentBlack80 = Color(0xCC111111)
        override val overlayColor = Color(0x77111111)

        override val wineGarage: Color = Color(0xFF54C4C4)
        override val lentaBar: Color = Color(0xFF62030F)
        override val zooGray: Color = Color(0xFF4A4A49)
        override val zooYellow: Color = Color(0xFFFFD500)

        // Notification
        override val notificationChipBg = Color(0xCCE5F8EF)
        // The chip background above is secondaryGreen's RGB (E5F8EF) at 0xCC alpha. These two
        // lines copy values from properties declared earlier, which works because initializers run
        // in declaration order. They must stay below textPrimary and mainPrimary, or they would
        // read fields that are not yet set.
        override val notificationChipText = textPrimary
        override val notificationButtonText = mainPrimary
    }
) {
    // Several string and drawable entries share one resource id. Editing that resource changes
    // every screen that points at it, so give an entry its own resource before restyling it alone.
    // The splash, order-status and floor-pointer entries are R.raw resources, while the rest are
    // R.drawable, so a replacement must go in the matching folder.
    PlatformPalette(
        colors = this,
        alternativeColors = withInvertedNotificationColors(this),
        resources = PlatformStringResources(
            title = R.string.lp_core_palette_utkonos_saving_with,
            titleLocalized = R.string.lp_core_palette_utkonos_saving_with,
            changeAddressTitle = R.string.lp_core_palette_utkonos_complete_saving_with,
            orderCompletedTitle = R.string.lp_core_palette_utkonos_title_goods_exclusive_offers,
            tipsForBuildingSubtitle = R.string.lp_core_palette_utkonos_tips_to_picker_subtitle,
            tipsForDeliverySubtitle = R.string.lp_core_palette_utkonos_tips_to_courier_subtitle,
            chooseFloorSubtitle = R.string.lp_core_palette_utkonos_loyalty_tutorial_table_hint,
            orderCompletedSubtitle = R.string.lp_core_palette_utkonos_loyalty_tutorial_table_hint,
            emptySearchList = R.string.lp_core_palette_utkonos_catalog_find_in,
            confirmTitleBindLoyaltyCard = R.string.lp_core_palette_utkonos_success_bind_card,
            confirmTitleCreateLoyaltyCard = R.string.lp_core_palette_utkonos_success_create_card,
            processOnline = R.string.lp_core_palette_utkonos_online_loyalty_card,
            addCardDescription = R.string.lp_core_palette_utkonos_online_to_lenta_superapp,
            cartBindCardDialogMessage = R.string.lp_core_palette_utkonos_cart_dialog_sber,
            editAdultPositionTitle = R.string.lp_core_palette_lenta_online_advertising,
        ),
        drawables = PlatformDrawables(
            splash = R.raw.lp_core_palette_utkonos_splash_animate,
            error = R.drawable.lp_core_palette_utkonos_warning,
            plug = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            productsListEmpty = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            emptySearch = R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass,
            orderFinishedError = R.drawable.lp_core_palette_utkonos_with_mail,
            emptySearchCatalog = R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass,
            emptySearchCart = R.drawable.lp_core_palette_utkonos_with_cart,
            enterIdentifier = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            orderDelivery = R.drawable.lp_core_palette_utkonos_with_magnifying_glass,
            productAddedToWishList = R.drawable.lp_core_palette_utkonos_heart,
            productInfoScreenAddToWishList = R.drawable.lp_core_palette_utkonos_heart,
            deletionPdConfirmation = R.drawable.lp_core_palette_utkonos_purple_warning,
            orderDeletionConfirmation = R.drawable.lp_core_palette_utkonos_purple_warning,
            pickupPointDeletionConfirmation = R.drawable.lp_core_palette_utkonos_purple_warning,
            restartOrderConfirmation = R.drawable.lp_core_palette_utkonos_attention,
            soldOutNotificationDialog = R.drawable.lp_core_palette_utkonos_with_megaphone,
            availableForOrderNotificationDialog = R.drawable.lp_core_palette_utkonos_with_cart,
            orderErrorDialog = R.drawable.lp_core_palette_utkonos_attention,
            activeTabHome = R.drawable.lp_core_palette_utkonos_tab_home_active,
            nonActiveTabHome = R.drawable.lp_core_palette_utkonos_tab_home_not_active,
            activeTabSearch = R.drawable.lp_core_palette_utkonos_tab_search_active,
            nonActiveTabSearch = R.drawable.lp_core_palette_utkonos_tab_search_not_active,
            activeTabCart = R.drawable.lp_core_palette_utkonos_tab_cart_active,
            activeEditModeTabCart = R.drawable.lp_core_palette_utkonos_tab_cart_edit_active,
            nonActiveTabCart = R.drawable.lp_core_palette_utkonos_tab_cart_not_active,
            nonActiveEditModeTabCart = R.drawable.lp_core_palette_utkonos_tab_cart_edit_not_active,
            activeTabProfile = R.drawable.lp_core_palette_utkonos_tab_profile_active,
            nonActiveTabProfile = R.drawable.lp_core_palette_utkonos_tab_profile_not_active,
            activeTabLoyalty = R.drawable.lp_core_palette_utkonos_tab_card_active,
            nonActiveTabLoyalty = R.drawable.lp_core_palette_utkonos_tab_card_not_active,
            cardBinding = R.drawable.lp_core_palette_utkonos_credit_card_32,
            cardPoints = R.drawable.lp_core_palette_utkonos_info_main_24,
            loyaltyBannerInfo = R.drawable.lp_core_palette_utkonos_info_without_background,
            loyaltyCartIcon = R.drawable.lp_core_palette_utkonos_fishka_16,
            loyaltyPointsIcon = R.drawable.lp_core_palette_utkonos_points,
            loyaltyLevelIcon = R.drawable.lp_core_palette_utkonos_promo_24,
            loyaltyCardBackground = R.drawable.lp_core_palette_utkonos_loyalty_card_background,
            loyaltyCardBackgroundNs = R.drawable.lp_core_palette_utkonos_loyalty_card_background,
            loyaltyCardBalance = R.drawable.lp_core_palette_loyalty_balance_icon,
            orderStatusOnTheWayImage = R.drawable.lp_core_palette_utkonos_order_status_on_the_way,
            orderStatusErrorImage = R.drawable.lp_cart_palette_utkonos_order_status_error,
            orderStatusCollectionAnimation = R.raw.lp_core_palette_utkonos_building_status,
            orderStatusDeliveryAnimation = R.raw.lp_core_palette_utkonos_edit_status,
            floorPointerAboveTable = R.raw.lp_core_palette_utkonos_map_pin_up,
            floorPointerUnderTable = R.raw.lp_core_palette_utkonos_map_pin_down,
            helpInfo = R.drawable.lp_core_palette_utkonos_info_without_background,
            attentionRed = R.drawable.lp_core_palette_utkonos_attention,
            collectionShoppingListEmpty = R.drawable.lp_core_palette_utkonos_profile_no_photo,
            collectionPhoto = R.drawable.lp_core_palette_utkonos_profile_edit_photo,
            completedOrderMascot = R.drawable.lp_core_pallete_utkonos_assemble_complete_delivery,
            pushOrderStatusMascot = R.drawable.lp_core_palette_utkonos_push_notifications_order_status,
            pushOnboardingMascot = R.drawable.lp_core_palette_utkonos_push_notifications_onboarding,
        ),
    )
}
