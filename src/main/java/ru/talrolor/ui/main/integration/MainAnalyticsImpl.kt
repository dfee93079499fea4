/*
 * Translates main-screen user actions into named analytics events sent through the injected
 * CoreAnalytics. Each override picks a fixed event name, fills a parameter map inside the logEvent
 * block (or passes none), and returns. The class keeps no state of its own, so the methods can be
 * called in any order. Most events carry a "source" key: usually the literal "main_page",
 * otherwise a value taken from an enum via value or toAnalyticsName. Nullable arguments go into
 * the map as given, null included, except in fdAddToCart, which leaves out a missing full price.
 */
package ru.talrolor.ui.main.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import com.torletor.platform.main.analytics.BackToStartPageType
import com.torletor.platform.main.analytics.DeliveryMissionSource
import com.torletor.platform.main.analytics.HomePageSource
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName
import com.torletor.platform.receivemethod.entity.DeliverySource
import java.math.BigDecimal

/**
 * Holds only the analytics sink; every method returns Unit and does nothing beyond one logEvent
 * call.
 */
class MainAnalyticsImpl(
    val analytics: CoreAnalytics
) : MainAnalytics {

    override fun popupMessageClosed(
        popupId: String,
        popupName: String,
        popupType: String?
    ) {
        // popupType may be null here and in popupMessageShown, while popupMessagePressed requires
        // a non-null type; a null value is still put under the "popup_type" key.
        analytics.logEvent("popup_message_closed") {
            putAll(
                mapOf(
                    "popup_id" to popupId,
                    "popup_name" to popupName,
                    "popup_type" to popupType,
                    "source" to "main_page",
                )
            )
        }
    }

    override fun popupMessagePressed(
        popupId: String,
        popupName: String,
        popupType: String,
        buttonName: String
    ) {
        analytics.logEvent("popup_message_pressed") {
            putAll(
                mapOf(
                    "popup_id" to popupId,
                    "popup_name" to popupName,
                    "popup_type" to popupType,
                    "source" to "main_page",
                    "button_name" to buttonName
                )
            )
        }
    }

    override fun popupMessageShown(
        popupId: String,
        popupName: String,
        popupType: String?
    ) {
        analytics.logEvent("popup_message_shown") {
            putAll(
                mapOf(
                    "popup_id" to popupId,
                    "popup_name" to popupName,
                    "popup_type" to popupType,
                    "source" to "main_page",
                )
            )
        }
    }

    override fun backToStartPagePressed(type: BackToStartPageType) {
        analytics.logEvent("back_to_start_page_pressed") {
            // The type key takes the enum's value string, not the enum name.
            putAll(mapOf("type" to type.value))
        }
    }

    override fun disableButtonModePressed(typeButton: String) {
        analytics.logEvent("disable_button_mode_pressed") {
            // No source key is added here, unlike the store-mode events below.
            this["type_button"] = typeButton
        }
    }

    override fun storeModePressed() {
        analytics.logEvent("store_mode_pressed") {
            this["source"] = "main_page"
        }
    }

    override fun storeModeSuccess() {
        analytics.logEvent("store_mode_success") {
            this["source"] = "main_page"
        }
    }

    override fun fdAddToCart(
        itemId: String,
        itemName: String,
        itemPrice: BigDecimal,
        itemFullPrice: BigDecimal?,
        source: CustomQtySource
    ) {
        // The map is typed as String to Any, so it cannot hold nulls; this is why the optional
        // full price is added separately.
        val params = mutableMapOf<String, Any>(
            "item_id" to itemId,
            "item_name" to itemName,
            "item_price" to itemPrice,
            "add_source" to source.toAnalyticsName()
        )
        // With itemFullPrice = null the event carries four keys; with a price it carries five.
        if (itemFullPrice != null) {
            params["item_full_price"] = itemFullPrice
        }
        analytics.logEvent("fd_add_to_cart") {
            putAll(params)
        }
    }

    override fun fdSimilarPressed(sku: String?, source: CustomQtySource) {
        // The sku is nullable and is put under "main_sku" as is.
        analytics.logEvent("fd_similar_pressed") {
            putAll(
                mapOf(
                    "main_sku" to sku,
                    "source" to source.toAnalyticsName()
                )
            )
        }
    }


    /**
     * Отслеживание какой из источников вызвал метод
     */
    override fun mainSnackbarActionPressed(snackbarId: String, receivingMethod: String) {
        analytics.logEvent("main_snackbar_action_pressed") {
            this["snackbar_id"] = snackbarId
            this["receiving_method"] = receivingMethod
        }
    }

    /**
     * Клик по вкладкам получения
     */
    override fun onMissionTabsClick(mission: String) {
        // Only the exact strings "pickup" and "shop" are matched, so "delivery", an unknown value
        // or different casing such as "Pickup" all produce "change_on_delivery".
        val eventName = when (mission) {
            "pickup" -> "change_on_pickup"
            "shop" -> "change_on_shop"
            else -> "change_on_delivery"
        }
        analytics.logEvent(eventName) {
            // The source value is DeliverySource.MAIN itself, whereas onMissionChanged stores the
            // string "main".
            this["source"] = DeliverySource.MAIN
        }
    }

    /**
     * После успешного выбора режима изменения получения товаров
     */
    override fun onMissionChanged(mission: String) {
        // Uses the same mapping as onMissionTabsClick, with a "_success" suffix; for example
        // "shop" gives "change_on_shop_success".
        val eventName = when (mission) {
            "pickup" -> "change_on_pickup_success"
            "shop" -> "change_on_shop_success"
            else -> "change_on_delivery_success"
        }
        analytics.logEvent(eventName) {
            // Lowercasing "MAIN" yields "main".
            this["source"] = "MAIN".lowercase()
        }
    }

    /**
     * Клик по миссии доставки
     */
    override fun deliveryMissionPressed(
        storeId: String?,
        deliveryType: String,
        deliveryTimeFast: String?,
        deliveryTimeCommon: String?,
        deliveryDescriptionFast: String?,
        deliveryDescriptionCommon: String?
    ) {
        // The event is named "deliver_mission_pressed" even though the method is named
        // deliveryMissionPressed.
        analytics.logEvent("deliver_mission_pressed") {
            putAll(
                mapOf(
                    "source" to when (DeliveryMissionSource.MAIN_PAGE) {
                        // Selected on every call.
                        DeliveryMissionSource.MAIN_PAGE -> "main_page"
                        // Never reached here, because the subject is fixed.
                        DeliveryMissionSource.MAP -> "map"
                    },
                    "store_type" to "",
                    "store_id" to storeId,
                    "show_mission" to true,
                    "delivery_type" to deliveryType,
                    "delivery_time_fast" to deliveryTimeFast,
                    "delivery_time_common" to deliveryTimeCommon,
                    "delivery_description_fast" to deliveryDescriptionFast,
                    "delivery_description_common" to deliveryDescriptionCommon
                )
            )
        }
    }

    /**
     * Показ главного экрана(необходимо передавать источник перехода на главную страницу)
     */
    override fun mainPageShown(
        source: HomePageSource,
        storeId: String?,
        deliveryType: String?,
        deliveryTimeFast: String?,
        deliveryTimeCommon: String?,
        deliveryDescriptionFast: String?,
        deliveryDescriptionCommon: String?,
        showMission: Boolean
    ) {
        // Carries the same delivery keys as deliver_mission_pressed, but show_mission comes from
        // the caller rather than being fixed to true.
        analytics.logEvent("main_page_shown") {
            putAll(
                mapOf(
                    "source" to when (source) {
                        HomePageSource.START_PAGE -> "start_page"
                        HomePageSource.START_PAGE_SHOP -> "start_page_shop"
                        // For OTHER, the source key is still present, with a null value.
                        HomePageSource.OTHER -> null
                    },
                    "store_id" to storeId,
                    "show_mission" to showMission,
                    "delivery_type" to deliveryType,
                    "delivery_time_fast" to deliveryTimeFast,
                    "delivery_time_common" to deliveryTimeCommon,
                    "delivery_description_fast" to deliveryDescriptionFast,
                    "delivery_description_common" to deliveryDescriptionCommon
                )
            )
        }
    }

    /**
     * Показ info_voice_search_shown
     */
    override fun infoVoiceSearchShown() {
        analytics.logEvent("info_voice_search_shown") {
            // The source name comes from VoiceSearchSourceAnalytics.MAIN_PAGE, not from the
            // "main_page" literal used elsewhere.
            this["source"] = VoiceSearchSourceAnalytics.MAIN_PAGE.toAnalyticsName()
        }
    }

    override fun infoVoiceSearchPressed() {
        analytics.logEvent("info_voice_search_pressed") {
            this["source"] = VoiceSearchSourceAnalytics.MAIN_PAGE.toAnalyticsName()
        }
    }

    /**
     * Клик по кнопке "Выбрать магазин"
     */
    override fun chooseStorePressed() {
        // These two store and address events use "promo" as the source, not "main_page".
        analytics.logEvent("choose_store_pressed") {
            this["source"] = "promo"
        }
    }

    /**
     * Клик по кнопке "Выбрать адрес"
     */
    override fun chooseAddressPressed() {
        analytics.logEvent("choose_address_pressed") {
            this["source"] = "promo"
        }
    }

    override fun newTabBarOnboardingMainShown() {
        // No parameter block is passed, so the event is logged with its name only.
        analytics.logEvent("new_tapbar_onboarding_main_shown")
    }

    override fun newTabBarOnboardingMainClose() {
        analytics.logEvent("new_tapbar_onboarding_main_closed")
    }

    /**
     * The four shop-mode onboarding events differ only in step number and in shown versus pressed.
     */
    override fun onboardingShopModeStep1Shown() {
        analytics.logEvent("onboarding_shop_mode_step1_shown")
    }

    override fun onboardingShopModeStep1Pressed() {
        analytics.logEvent("onboarding_shop_mode_step1_pressed")
    }

    override fun onboardingShopModeStep2Shown() {
        analytics.logEvent("onboarding_shop_mode_step2_shown")
    }

    override fun onboardingShopModeStep2Pressed() {
        analytics.logEvent("onboarding_shop_mode_step2_pressed")
    }

    override fun itemsForReviewShown(source: ReviewSource) {
        analytics.logEvent("items_for_review_shown") {
            // The caller's ReviewSource decides the source value here, unlike the fixed sources of
            // most other events.
            this["source"] = source.value
        }
    }

    override fun itemsForReviewClosed(source: ReviewSource) {
        analytics.logEvent("items_for_review_closed") {
            this["source"] = source.value
        }
    }
}
