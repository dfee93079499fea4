/*
 * Holds one set of Android resource IDs that screens look up for their status illustrations,
 * bottom-tab icons, loyalty and order-status icons, and map-pin animations, so a palette can be
 * swapped by building a different instance. Most fields default to lp_core_palette_ulybka_radugi
 * resources, and sixteen fields have no default and must be supplied by the caller. Each value is
 * a plain Int resource ID, not a loaded drawable, so resolving it is left to whoever reads the
 * field.
 */
package com.torletor.platform.palette

import com.icemobile.lenta.prod.R

/**
 * Required parameters sit between defaulted ones, so callers must name their arguments to skip a
 * default and still reach a later required field, for example creditCard after the tab icons. As a
 * data class it supports copy, so one icon can be overridden, such as copy(tabHomeActive = x),
 * while every other ID stays the same. Several defaults reuse one resource: the error status icon
 * backs fullscreenError, fullscreenNotFoundPlaceholder and
 * addressDeliveringNotAvailablePlaceholder, so changing one default does not change the others.
 * mapPinUpAnimation and mapPinDownAnimation default to R.raw entries rather than R.drawable, so
 * they must be loaded as raw resources.
 */
data class PlatformDrawables(
        val splashScreen: Int,
        val fullscreenError: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_error,
        val fullscreenNotFoundPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_error,
        val fullscreenEmptyPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_question,
        val fullscreenEmptySearchPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_question,
        val notificationEmptyPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_question,
        val notificationRemoteNumberPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_question,
        val basketEmptyPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_question,
        val offlinePurchaseEmptyPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_card_leaf,
        val addressDeliveringNotAvailablePlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_error,
        val refferalPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_heart,
        val refferalNoBgPlaceholder: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_heart,
        val permissionReadImagesError: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_settings,
        val cameraPermissionWarning: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_settings,
        val microphonePermissionWarning: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_settings,
        val orderEditWarning: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_heart,
        val appUpdateWarning: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_heart,
        val orderCreateSuccess: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_basket_cool,
        val orderRateNegative: Int = R.drawable.lp_core_palette_ulybka_radugi_ic_status_heart,
        val tabHomeActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_home_active,
        val tabHomeNotActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_home_not_active,
        val tabSearchActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_search_active,
        val tabSearchNotActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_search_not_active,
        val tabCartActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_cart_active,
        val tabCartEditActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_cart_edit_active,
        val tabCartNotActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_cart_not_active,
        val tabCartEditNotActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_cart_edit_not_active,
        val tabProfileActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_profile_active,
        val tabProfileNotActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_profile_not_active,
        val tabCardActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_card_active,
        val tabCardNotActive: Int = R.drawable.lp_core_palette_ulybka_radugi_tab_card_not_active,

        val creditCard: Int,

        val info: Int = R.drawable.lp_core_palette_ulybka_radugi_info_main_24,
        val infoWithoutBackground: Int,

        val stamps: Int,
        val points: Int = R.drawable.lp_core_palette_ulybka_radugi_points_24,
        val promo: Int,

        val loyaltyCardBackground: Int,
        val loyaltyCardProBackground: Int,
        val loyaltyBalanceIcon: Int = R.drawable.lp_core_palette_ulybka_radugi_loyalty_balance_icon,

        val orderStatusOnTheWayIcon: Int,
        val orderStatusErrorIcon: Int,
        val orderStatusBuilding: Int,
        val orderStatusEditing: Int,

        val mapPinUpAnimation: Int = R.raw.lp_core_palette_ulybka_radugi_map_pin_up,
        val mapPinDownAnimation: Int = R.raw.lp_core_palette_ulybka_radugi_map_pin_down,

        val infoIconWithoutBackground: Int,
        val intervalsJumpedUnavailable: Int,

        val profileNoPhoto: Int = R.drawable.lp_core_palette_ulybka_radugi_profile_no_photo,
        val profileEditPhoto: Int = R.drawable.lp_core_palette_ulybka_radugi_profile_edit_photo,
        val orderStatusAssembleCompletedDelivery: Int,
        val orderStatusAllowPush: Int,
        val pushNotificationsOnboarding: Int
)
