/*
 * Builds the built-in palette that the container falls back to: one fixed set of brand colours,
 * string resource ids and drawable or raw resource ids, plus an inverted view of the same colours.
 * The run block evaluates once, when this top-level property is initialised, and its last
 * expression becomes the value. The colours object is created first because both lightColors and
 * the inverted wrapper share that one instance. The strings and drawables hold integer ids from
 * the imported R class, not loaded text or images.
 */
package com.torletor.platform.palette

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R

/**
 * Internal and read by PlatformPaletteContainer.get() whenever no palette has been assigned there,
 * so every such caller shares this one instance.
 */
internal val defaultPalette: PlatformPalette =
    run {
        // Typed as the interface so the anonymous object exposes only the contract; most entries
        // are stored vals fixed at creation, while the two notification text colours are getters.
        val colors: PlatformColors =
            object : PlatformColors {
                // Compose Color(Long) reads each literal as 0xAARRGGBB, so the leading FF means
                // fully opaque; for example 0xFF003C96 is opaque with red 0x00, green 0x3C and
                // blue 0x96.
                override val mainPrimary: Color = Color(0xFF003C96)
                override val mainSecondary: Color = Color(0xFFF2F8FF)
                // Every brand, text, background, accent and secondary entry is opaque; only the
                // translucent group and notificationChipBg below use an alpha byte under FF.
                override val mainDisable: Color = Color(0xFFE0E3F1)

                override val textPrimary: Color = Color(0xFF111111)
                override val textSecondary: Color = Color(0xFF898989)
                // textTertiary and textDisable are both opaque white, the same value as
                // backgroundPrimary.
                override val textTertiary: Color = Color(0xFFFFFFFF)
                override val textInput: Color = Color(0xFF003C96)
                override val textDisable: Color = Color(0xFFFFFFFF)

                override val backgroundPrimary: Color = Color(0xFFFFFFFF)
                override val backgroundSecondary: Color = Color(0xFFF6F6F6)
                override val backgroundTertiary: Color = Color(0xFFC9C9C9)

                override val accentBlue: Color = Color(0xFF389AEB)
                override val accentRed: Color = Color(0xFFEF4545)
                override val accentGreen: Color = Color(0xFF00BE64)
                override val accentPink: Color = Color(0xFFFF317D)
                override val accentYellow: Color = Color(0xFFFFB900)
                override val accentOrange: Color = Color(0xFFFF7500)
                override val accentPurple: Color = Color(0xFF8822D0)
                override val accentViolet: Color = Color(0xFF623982)

                // secondaryBlue repeats mainSecondary's 0xFFF2F8FF, and the notification chip
                // background below reuses those RGB bytes with a lower alpha.
                override val secondaryBlue: Color = Color(0xFFF2F8FF)
                override val secondaryRed: Color = Color(0xFFFFEFEF)
                override val secondaryGreen: Color = Color(0xFFE5F8EF)
                override val secondaryYellow: Color = Color(0xFFFFF4D9)
                override val secondaryOrange: Color = Color(0xFFFFEFE1)
                override val secondaryPurple: Color = Color(0xFFF7F2FB)
                override val secondaryViolet: Color = Color(0xFFF2E9FC)

                // Same value as accentGreen, 0xFF00BE64.
                override val vendorsTaldavel: Color = Color(0xFF00BE64)

                // These properties omit the type, which Kotlin infers as Color from the
                // initialiser; it still has to match the interface's Color type for the override
                // to compile.
                override val transparent = Color.Transparent
                // Alpha 0x80 is 128/255, about 50% opacity over 0x111111, the textPrimary RGB;
                // translucentBlack80 uses 0xCC, 204/255 = 80%, and overlayColor 0x77, 119/255,
                // about 47%.
                override val translucent = Color(0x80111111)
                override val translucentBlack80 = Color(0xCC111111)
                override val overlayColor = Color(0x77111111)
                override val wineGarage = Color(0xFF54C4C4)
                override val lentaBar = Color(0xFF62030F)
                override val zooGray =
                    Color(0xFF4A4A49)
                override val zooYellow =
                    Color(0xFFFFD500)
                // Alpha 0xCC gives about 80% opacity over the RGB of mainSecondary, so the chip is
                // a slightly see-through version of that colour.
                override val notificationChipBg =
                    Color(0xCCF2F8FF)
                // These getters read this object's own textPrimary and mainPrimary, so they always
                // match 0xFF111111 and 0xFF003C96; the loyalty banner gradient and whiteConstant
                // are not overridden here, so they come from the interface defaults.
                override val notificationChipText: Color get() = textPrimary
                override val notificationButtonText: Color get() = mainPrimary
            }
        // Each entry is a string resource id from the imported R class, passed by parameter name
        // so the order of the constructor's parameters does not matter here.
        val strings =
            PlatformStringResources(
                savingWith = R.string.lp_core_palette_lenta_online_saving_with,
                savedWith = R.string.lp_core_palette_lenta_online_saved_with,
                savingWithComplete =
                    R.string.lp_core_palette_lenta_online_complete_saving_with,
                goodsExclusiveOffers =
                    R.string.lp_core_palette_lenta_online_title_goods_exclusive_offers,
                tipsToPickerSubtitle =
                    R.string.lp_core_palette_lenta_online_tips_to_picker_subtitle,
                tipsToCourierSubtitle =
                    R.string.lp_core_palette_lenta_online_tips_to_courier_subtitle,
                loyaltyTutorialTableStaticHint =
                    R.string.lp_core_palette_lenta_online_loyalty_tutorial_table_hint_static,
                loyaltyTutorialTableDynamicHint =
                    R.string.lp_core_palette_lenta_online_loyalty_tutorial_table_hint_dynamic,
                catalogFindIn =
                    R.string.lp_core_palette_lenta_online_catalog_find_in,
                successBindCard =
                    R.string.lp_core_palette_lenta_online_success_bind_card,
                successCreateCard =
                    R.string.lp_core_palette_lenta_online_success_create_card,
                loyaltyCard =
                    R.string.lp_core_palette_lenta_online_loyalty_card,
                goToLentaApp =
                    R.string.lp_core_palette_lenta_online_to_lenta_superapp,
                openSberbankDialogText =
                    R.string.lp_core_palette_lenta_online_cart_dialog_sber,
                advertising = R.string.lp_core_palette_lenta_online_advertising,
            )
        // Most entries are R.drawable ids, but splashScreen, orderStatusBuilding,
        // orderStatusEditing and the two map pin animations hold R.raw ids instead. Several fields
        // share one resource: cat_turn_over_box serves the fullscreen empty, notification empty
        // and basket empty placeholders; cat_with_magnifying_glass serves the empty search and
        // remote number placeholders; cat_in_box serves the not found and address not available
        // placeholders; and infoWithoutBackground and infoIconWithoutBackground use the same id.
        val drawables =
            PlatformDrawables(
                splashScreen =
                    R.raw.lp_core_palette_lenta_splash_animate,
                fullscreenError =
                    R.drawable.lp_core_palette_lenta_cat_caught,
                fullscreenNotFoundPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_in_box,
                fullscreenEmptyPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_turn_over_box,
                fullscreenEmptySearchPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass,
                notificationEmptyPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_turn_over_box,
                notificationRemoteNumberPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_with_magnifying_glass,
                basketEmptyPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_turn_over_box,
                offlinePurchaseEmptyPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_with_card,
                addressDeliveringNotAvailablePlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_in_box,
                refferalPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_heart_hands,
                refferalNoBgPlaceholder =
                    R.drawable.lp_core_palette_lenta_cat_heart_hands_without_background,
                permissionReadImagesError =
                    R.drawable.lp_core_palette_lenta_cat_selfie,
                cameraPermissionWarning =
                    R.drawable.lp_core_palette_lenta_cat_selfie_2,
                microphonePermissionWarning =
                    R.drawable.lp_core_uikit_cat_mic,
                orderEditWarning =
                    R.drawable.lp_core_palette_lenta_cat_with_pineapple_and_bread,
                appUpdateWarning =
                    R.drawable.lp_core_palette_lenta_cat_in_space,
                orderCreateSuccess =
                    R.drawable.lp_core_palette_lenta_cat_wth_shopping_list,
                orderRateNegative =
                    R.drawable.lp_core_palette_lenta_cat_apologies,
                tabHomeActive =
                    R.drawable.lp_core_palette_lenta_tab_home_active,
                tabHomeNotActive =
                    R.drawable.lp_core_palette_lenta_tab_home_not_active,
                tabSearchActive =
                    R.drawable.lp_core_palette_lenta_tab_search_active,
                tabSearchNotActive =
                    R.drawable.lp_core_palette_lenta_tab_search_not_active,
                tabCartActive =
                    R.drawable.lp_core_palette_lenta_tab_cart_active,
                tabCartEditActive =
                    R.drawable.lp_core_palette_lenta_tab_cart_edit_active,
                tabCartNotActive =
                    R.drawable.lp_core_palette_lenta_tab_cart_not_active,
                tabCartEditNotActive =
                    R.drawable.lp_core_palette_lenta_tab_cart_edit_not_active,
                tabProfileActive =
                    R.drawable.lp_core_palette_lenta_tab_profile_active,
                tabProfileNotActive =
                    R.drawable.lp_core_palette_lenta_tab_profile_not_active,
                tabCardActive =
                    R.drawable.lp_core_palette_lenta_tab_card_active_2,
                tabCardNotActive =
                    R.drawable.lp_core_palette_lenta_tab_card_not_active_2,
                creditCard =
                    R.drawable.lp_core_palette_lenta_credit_card_32,
                info =
                    R.drawable.lp_core_palette_lenta_info_main_24,
                infoWithoutBackground =
                    R.drawable.lp_core_palette_lenta_info_without_background,
                stamps =
                    R.drawable.lp_core_palette_lenta_fishka_16,
                points =
                    R.drawable.lp_core_palette_lenta_points_24,
                promo =
                    R.drawable.lp_core_palette_lenta_discount_24,
                loyaltyCardBackground =
                    R.drawable.lp_core_palette_lenta_loyalty_card_background,
                loyaltyCardProBackground =
                    R.drawable.lp_core_palette_lenta_loyalty_card_pro_background,
                loyaltyBalanceIcon =
                    R.drawable.lp_core_palette_loyalty_balance_icon,
                orderStatusOnTheWayIcon =
                    R.drawable.lp_core_palette_lenta_order_status_on_the_way,
                orderStatusErrorIcon =
                    R.drawable.lp_cart_ic_order_status_error,
                orderStatusBuilding =
                    R.raw.lp_core_palette_lenta_building_status,
                orderStatusEditing =
                    R.raw.lp_core_palette_lenta_edit_status,
                mapPinUpAnimation =
                    R.raw.lp_core_palette_lenta_map_pin_up,
                mapPinDownAnimation =
                    R.raw.lp_core_palette_lenta_map_pin_down,
                infoIconWithoutBackground =
                    R.drawable.lp_core_palette_lenta_info_without_background,
                intervalsJumpedUnavailable =
                    R.drawable.lp_core_uikit_ic_cat_confused,
                profileNoPhoto =
                    R.drawable.lp_core_uikit_ic_profile_no_photo,
                profileEditPhoto =
                    R.drawable.lp_core_uikit_ic_profile_edit_photo,
                orderStatusAssembleCompletedDelivery =
                    R.drawable.lp_core_pallet_lenta_assemble_complete_delivery,
                orderStatusAllowPush =
                    R.drawable.lp_core_palette_lenta_push_notifications_order_status,
                pushNotificationsOnboarding =
                    R.drawable.lp_core_palette_lenta_push_notifications_onboarding)
        // As the last expression of run this becomes defaultPalette; the inverted wrapper wraps
        // the same colors instance, so the two colour sets differ only in notificationButtonText,
        // 0xFF003C96 in lightColors versus 0xCCF2F8FF through the wrapper.
        PlatformPalette(
            lightColors = colors,
            invertedColors = InvertedNotificationPlatformColors(colors),
            strings = strings,
            drawables = drawables,
        )
    }
