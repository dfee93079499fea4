/*
 * Turns start-page UI callbacks into named analytics events sent through the injected
 * CoreAnalytics. Most methods make one logEvent call with a fixed snake_case event name. Many of
 * them also pass a lambda that fills parameters on its receiver, either by indexed assignment or
 * by putAll of a map. Enum-like arguments are reduced to a field (value, name, block or button)
 * before they are logged. The class keeps no state beyond the analytics reference, so calls are
 * independent and may come in any order.
 */
package ru.talrolor.ui.startpage.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.startpage.analytics.Card1Type
import com.torletor.platform.startpage.analytics.CategoriesLoy
import com.torletor.platform.startpage.analytics.ErrorPressButtonType
import com.torletor.platform.startpage.analytics.ProfileButtonTap
import com.torletor.platform.startpage.analytics.StartPageAnalytics
import com.torletor.platform.startpage.analytics.StoreModeType
import java.util.ArrayList
import java.util.Collections

/**
 * Holds only the analytics reference, so one instance can be shared across the start page with no
 * ordering between calls; each override maps one interface callback to one event name.
 */
class StartPageAnalyticsImpl(val analytics: CoreAnalytics) : StartPageAnalytics {

    /**
     * Emits add_address_pressed with source set to start_page; the lambda's receiver is written
     * like a mutable map, so each key assigned there becomes an event parameter.
     */
    override fun addAddressPressed() {
        analytics.logEvent("add_address_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * Logs the confirmed zone as zoneType.value rather than the enum itself; source and zone_type
     * are added together through putAll of a two-entry map.
     */
    override fun addressMissionConfirmPressed(zoneType: StoreModeType) {
        analytics.logEvent("address_mission_confirm_pressed") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "zone_type" to zoneType.value
                )
            )
        }
    }

    override fun allStoresPressed() {
        analytics.logEvent("allstores_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * Sent without a parameter lambda, so unlike most events here it carries no source key.
     */
    override fun bannerIamShopModeShown() {
        analytics.logEvent("banner_iam_shop_mode_shown")
    }

    override fun card1Pressed() {
        analytics.logEvent("card1_pressed") {
            this["source"] = "start_page"
        }
    }

    override fun card1UpdatePressed() {
        analytics.logEvent("card1_update_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * user_id is added only when the caller knows it; for a null userId the event still goes out
     * with just source, so consumers must treat user_id as optional. Example: cartPressed(null)
     * yields only source=start_page, while cartPressed(42) yields user_id=42 and
     * source=start_page.
     */
    override fun cartPressed(userId: Int?) {
        analytics.logEvent("cart_pressed") {
            if (userId != null) {
                this["user_id"] = userId
            }
            this["source"] = "start_page"
        }
    }

    override fun catalogPressed() {
        analytics.logEvent("catalog_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * The event name keeps its capital L, categories_Loy, and the CategoriesLoy argument is logged
     * through its value field under block_shown.
     */
    override fun categoriesLoy(block: CategoriesLoy) {
        analytics.logEvent("categories_Loy") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "block_shown" to block.value
                )
            )
        }
    }

    override fun changeOnDeliverySuccess() {
        analytics.logEvent("change_on_delivery_success") {
            this["source"] = "start_page"
        }
    }

    override fun changeOnPickupSuccess() {
        analytics.logEvent("change_on_pickup_success") {
            this["source"] = "start_page"
        }
    }

    /**
     * No source key is set here; missionPressed and timeDelivery may be null and are put into the
     * map as they are, while the signature requires minCost.
     */
    override fun deliveryPressed(
        missionPressed: String?,
        timeDelivery: String?,
        minCost: String
    ) {
        analytics.logEvent("delivery_pressed") {
            putAll(
                mapOf(
                    "mission_pressed" to missionPressed,
                    "time_delivery" to timeDelivery,
                    "min_cost" to minCost
                )
            )
        }
    }

    override fun errorStartPage(block: Card1Type) {
        throw NullPointerException()
    }

    /**
     * Both flags are logged as Booleans, not strings, under the keys address and auth, and no
     * source key is added.
     */
    override fun iAmShopModePressed(address: Boolean, auth: Boolean) {
        analytics.logEvent("iam_shop_mode_pressed") {
            putAll(
                mapOf(
                    "address" to address,
                    "auth" to auth
                )
            )
        }
    }

    override fun jawCard1Pressed() {
        analytics.logEvent("jaw_card1_pressed") {
            this["source"] = "start_page"
        }
    }

    override fun loginPressed() {
        analytics.logEvent("login_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * Both parameters are constants, so every call logs the same pair: source start_page and type
     * loyalty.
     */
    override fun loyaltyActivation() {
        analytics.logEvent("loyalty_activation") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "type" to "loyalty"
                )
            )
        }
    }

    /**
     * singletonMap builds a one-entry map; the Boolean named isSocialCard is stored under the key
     * is_pro_card, and no source key is added.
     */
    override fun loyaltyCardSwipe(isSocialCard: Boolean) {
        analytics.logEvent("loyalty_card_swipe") {
            putAll(
                Collections.singletonMap(
                    "is_pro_card", isSocialCard
                )
            )
        }
    }

    override fun loyaltyCardZoom() {
        analytics.logEvent("loyalty_card_zoom") {
            this["source"] = "start_page"
        }
    }

    override fun mainPagePressed() {
        analytics.logEvent("main_page_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * Follows the deliveryPressed pattern but has no mission and no source; timeDelivery may be
     * null.
     */
    override fun pickupPressed(timeDelivery: String?, minCost: String) {
        analytics.logEvent("pickup_pressed") {
            putAll(
                mapOf(
                    "time_delivery" to timeDelivery,
                    "min_cost" to minCost
                )
            )
        }
    }

    /**
     * Only the block field of ProfileButtonTap is logged, under the key block, next to source.
     */
    override fun profileButtonPressed(block: ProfileButtonTap) {
        analytics.logEvent("profile_button_pressed") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "block" to block.block
                )
            )
        }
    }

    override fun receivingMethodMoreOptionsPressed() {
        analytics.logEvent("receiving_method_more_options_pressed") {
            this["source"] = "start_page"
        }
    }

    override fun selectCategoriesPressed() {
        analytics.logEvent("select_categories_pressed") {
            this["source"] = "start_page"
        }
    }

    override fun shopCatalogPressed() {
        analytics.logEvent("shop_catalog_pressed") {
            this["source"] = "start_page"
        }
    }

    /**
     * marketType is a nullable String here, unlike shopTypeConfirmPressed below, which takes a
     * StoreModeType and logs its value.
     */
    override fun shopPressed(marketType: String?) {
        analytics.logEvent("shop_pressed") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "market_type" to marketType
                )
            )
        }
    }

    override fun shopTypeConfirmPressed(marketType: StoreModeType) {
        analytics.logEvent("shop_type_confirm_pressed") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "market_type" to marketType.value
                )
            )
        }
    }

    /**
     * The store modes are mapped to a list of their value fields, so market_type is a list rather
     * than a single value, in the same order as the input. An empty input gives an empty list; two
     * modes give a two-element list.
     */
    override fun shopTypeShown(marketType: List<StoreModeType>, addressShop: Boolean) {
        analytics.logEvent("shop_type_shown") {
            putAll(mapOf(
                "source" to "start_page",
                "flag_address_shop" to addressShop,
                "market_type" to marketType.map { it.value }
            ))
        }
    }

    /**
     * This and the start_page_about_* and onboarding events that follow take no arguments and send
     * only the event name.
     */
    override fun startGameMainPagePressed() {
        analytics.logEvent("start_game_main_page_pressed")
    }

    override fun startPageAboutCard1BackPressed() {
        analytics.logEvent("start_page_about_card1_back_pressed")
    }

    override fun startPageAboutCard1LoginPressed() {
        analytics.logEvent("start_page_about_card1_login_pressed")
    }

    override fun startPageAboutCard1NewUserShown() {
        analytics.logEvent("start_page_about_card1_new_user_shown")
    }

    override fun startPageAboutCard1NextNewUserPressed() {
        analytics.logEvent("start_page_about_card1_next_new_user_pressed")
    }

    override fun startPageAboutCard1NextPressed() {
        analytics.logEvent("start_page_about_card1_next_pressed")
    }

    override fun startPageAboutOnlineNextPressed() {
        analytics.logEvent("start_page_about_online_next_pressed")
    }

    override fun startPageAboutOnlineShown() {
        analytics.logEvent("start_page_about_online_shown")
    }

    override fun startPageAboutShopModeGoToPressed() {
        analytics.logEvent("start_page_about_shop_mode_go_to_pressed")
    }

    override fun startPageAboutShopModeNextPressed() {
        analytics.logEvent("start_page_about_shop_mode_next_pressed")
    }

    override fun startPageAboutShopModeOkPressed() {
        analytics.logEvent("start_page_about_shop_mode_ok_pressed")
    }

    override fun startPageAboutShopModeShown() {
        analytics.logEvent("start_page_about_shop_mode_shown")
    }

    override fun startPageAboutShopsOkPressed() {
        analytics.logEvent("start_page_about_shops_ok_pressed")
    }

    override fun startPageAboutShopsShown() {
        analytics.logEvent("start_page_about_shops_shown")
    }

    /**
     * The three bottom-sheet events follow the cartPressed pattern: user_id is set only when it is
     * non-null, and source is set in every case.
     */
    override fun startPageBottomSheetAboutCartCancelPressed(userId: Int?) {
        analytics.logEvent("start_page_bottomsheet_about_cart_cancel_pressed") {
            if (userId != null) {
                this["user_id"] = userId
            }
            this["source"] = "start_page"
        }
    }

    override fun startPageBottomSheetAboutCartContinuePressed(userId: Int?) {
        analytics.logEvent("start_page_bottomsheet_about_cart_continue_pressed") {
            if (userId != null) {
                this["user_id"] = userId
            }
            this["source"] = "start_page"
        }
    }

    override fun startPageBottomSheetAboutCartShown(userId: Int?) {
        analytics.logEvent("start_page_bottomsheet_about_cart_shown") {
            if (userId != null) {
                this["user_id"] = userId
            }
            this["source"] = "start_page"
        }
    }

    override fun startPageOnbordingAntaresShown() {
        analytics.logEvent("start_page_onbording_antares_shown")
    }

    override fun startPageOnbordingContinuePressed() {
        analytics.logEvent("start_page_onbording_continue_pressed")
    }

    override fun startPageOnbordingPassPressed() {
        analytics.logEvent("start_page_onbording_pass_pressed")
    }

    override fun startPageOnbordingShown() {
        analytics.logEvent("start_page_onbording_shown")
    }

    /**
     * Collects the page's loaded state into one event. typeCard1 is logged by its enum name rather
     * than a value field. The nullable strings and lists go into the map as given, null included.
     */
    override fun startPageShown(
        addrAdded: Boolean,
        addrError: String?,
        auth: Boolean,
        typeCard1: Card1Type,
        flagLoadedPoints: Boolean,
        loadedChips: Boolean,
        region: String?,
        typesReceivingMethodOnPage: List<String>?,
        nearestShops: List<String>?,
        flagActiveOrder: Boolean,
        antaresShown: Boolean
    ) {
        analytics.logEvent("start_page_shown") {
            putAll(
                mapOf(
                    "addr_added" to addrAdded,
                    "addr_error" to addrError,
                    "auth" to auth,
                    "type_card1" to typeCard1.name,
                    "flag_loaded_points" to flagLoadedPoints,
                    "loaded_chips" to loadedChips,
                    "region" to region,
                    "types_receiving_method_on_page" to typesReceivingMethodOnPage,
                    "nearest_shops" to nearestShops,
                    "flag_active_order" to flagActiveOrder,
                    "antares_shown" to antaresShown,
                )
            )
        }
    }

    override fun storeModePressed() {
        analytics.logEvent("store_mode_pressed") {
            this["source"] = "start_page"
        }
    }

    override fun storeModeSuccess() {
        analytics.logEvent("store_mode_success") {
            this["source"] = "start_page"
        }
    }

    /**
     * is_authorized carries the caller's flag as a Boolean next to source.
     */
    override fun supportPressed(authorized: Boolean) {
        analytics.logEvent("support_pressed") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "is_authorized" to authorized
                )
            )
        }
    }

    /**
     * Only mode_catalog is set, from modeCatalog.value, and this event has no source key; the
     * matching shown event below sets only source.
     */
    override fun typeReceivingMethodCatalogPressed(modeCatalog: StoreModeType) {
        analytics.logEvent("type_receiving_method_catalog_pressed") {
            this["mode_catalog"] = modeCatalog.value
        }
    }

    override fun typeReceivingMethodCatalogShown() {
        analytics.logEvent("type_receiving_method_catalog_shown") {
            this["source"] = "start_page"
        }
    }

    /**
     * The key is written Press_button with a capital P, and only the button field of
     * ErrorPressButtonType is logged.
     */
    override fun updatePagePressed(pressButton: ErrorPressButtonType) {
        analytics.logEvent("update_page_pressed") {
            putAll(
                mapOf(
                    "source" to "start_page",
                    "Press_button" to pressButton.button
                )
            )
        }
    }
}
