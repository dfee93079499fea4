/*
 * Turns receive-method screen actions (delivery and store tabs, map, address search, geolocation
 * popup, store and address confirmation, mission switching) into named analytics events, all sent
 * through one CoreAnalytics instance. Each override builds one event: a fixed or computed event
 * name, plus an optional parameter block filled inside the logEvent lambda with put, putAll or
 * index assignment. Enum and list arguments are turned into strings or booleans before sending,
 * through their value fields, loNaming properties, toLONaming extensions or lowercased constant
 * names. The class keeps no state of its own, so its methods can be called in any order.
 * mapErrorCode is the one member that returns a value instead of logging.
 */
package ru.talrolor.ui.receivemethod.integration

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalyticsSource
import com.torletor.platform.receivemethod.analytics.SearchAddressErrorReason
import com.torletor.platform.receivemethod.analytics.ShippingMethod
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.editaddress.ChooseMissionSource
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.geopopup.GeoPopupAnswer
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.toLONaming
import com.torletor.platform.receivemethod.myadresses.CompleteListAnalyticType
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.myadresses.PickerTab
import com.torletor.platform.receivemethod.myadresses.toLONaming

/**
 * Holds only the injected analytics sink, and every method hands its event straight to it, so one
 * instance can serve every screen that reports receive-method events.
 */
class ReceiveMethodAnalyticsImpl(
    val analytics: CoreAnalytics
) : ReceiveMethodAnalytics {

    /**
     * Both arguments become strings before sending: source through its toLONaming extension, and
     * the picker tab through its value field.
     */
    override fun viewMap(source: SelectOnMapShownSource, tab: PickerTab) {
        analytics.logEvent("view_map") {
            put("source", source.toLONaming())
            put("picker_tab", tab.value)
        }
    }

    override fun outsideTheArea(
        street: String,
        houseNumber: String,
        city: String
    ) {
        // The address is one comma-joined string in street, house, city order, so "Main", "5",
        // "Springfield" is sent as "Main, 5, Springfield".
        analytics.logEvent("outside_the_area") {
            putAll(mapOf("cart_id" to "", "address" to "$street, $houseNumber, $city"))
        }
    }

    override fun tabDeliveryPressed() {
        analytics.logEvent("tab_delivery_pressed")
    }

    override fun tabStorePressed() {
        analytics.logEvent("tab_store_pressed")
    }

    override fun unknownAddress() {
        analytics.logEvent("unknown_address")
    }

    override fun findLocation() {
        analytics.logEvent("find_location")
    }

    override fun searchAddressPressed() {
        analytics.logEvent("search_address_pressed")
    }

    override fun confirmAddressError(source: ReceiveMethodAnalyticsSource?, errorMessage: String) {
        analytics.logEvent("confirm_address_error") {
            put("error_message", errorMessage)

            // The source key is added only when source is non-null. The when has no else branch,
            // so every ReceiveMethodAnalyticsSource entry must be mapped here, and a new entry
            // stops this from compiling until it is added.
            source?.let {
                put(
                    "source",
                    when (source) {
                        ReceiveMethodAnalyticsSource.CHECKOUT -> "checkout"
                        ReceiveMethodAnalyticsSource.CHECKOUT_STEP_2 -> "checkout_step_2"
                    }
                )
            }
        }
    }

    override fun geoPopupPressed(answer: GeoPopupAnswer) {
        analytics.logEvent("geo_popup_pressed") {
            putAll(
                mapOf(
                    "answer" to if (answer == GeoPopupAnswer.ALLOWED) "allowed" else "not_allowed"
                )
            )
        }
    }

    override fun searchAddressError(reason: SearchAddressErrorReason) {
        analytics.logEvent("search_address_error") {
            // The reason enum is sent by its reason field under the same error_message key that
            // confirmAddressError uses for free text.
            putAll(mapOf("error_message" to reason.reason))
        }
    }

    override fun geoPopupShown() {
        analytics.logEvent("geo_popup_shown")
    }

    override fun searchAddressShown() {
        analytics.logEvent("search_address_shown")
    }

    override fun unknownAddressPressed() {
        analytics.logEvent("unknown_address_pressed") {
            // This picker_tab value is a fixed literal and does not come from a PickerTab argument
            // as it does in viewMap and storeError.
            put("picker_tab", "\u0414\u043e\u0441\u0442\u0430\u0432\u043a\u0430")
        }
    }

    override fun pinStorePressed(store: String) {
        analytics.logEvent("pin_store_pressed")
    }

    override fun deleteStore(address: CompleteListAnalyticType, shop: CompleteListAnalyticType) {
        analytics.logEvent("delete_store") {
            // address_list and stores_list both come from the value field of
            // CompleteListAnalyticType, the same pairing used by newAddressPressed and
            // newStorePressed.
            putAll(mapOf("address_list" to address.value, "stores_list" to shop.value))
        }
    }

    override fun viewAddress(
        source: MyAddressesShownSource?,
        address: CompleteListAnalyticType,
        shop: CompleteListAnalyticType,
        tab: PickerTab
    ) {
        analytics.logEvent("view_address") {
            // When source is null, the map still holds the source key with a null value.
            // confirmAddressError drops the key instead, so what reaches the backend depends on
            // how CoreAnalytics handles null values.
            putAll(
                mapOf(
                    "source" to source?.toLONaming(),
                    "address_list" to address.value,
                    "stores_list" to shop.value,
                    "picker_tab" to tab.value
                )
            )
        }
    }

    override fun storeError(tab: PickerTab, errorCode: String, errorMessage: String) {
        analytics.logEvent("store_error") {
            // The error code and message are passed as given; callers can use mapErrorCode to get
            // the code string from a BaseError.
            putAll(
                mapOf("picker_tab" to tab.value, "error_code" to errorCode, "error_message" to errorMessage)
            )
        }
    }

    override fun addressSelectError(errorCode: String, errorMessage: String) {
        analytics.logEvent("address_select_error") {
            putAll(mapOf("error_code" to errorCode, "error_message" to errorMessage))
        }
    }

    override fun newAddressPressed(
        address: CompleteListAnalyticType,
        shop: CompleteListAnalyticType
    ) {
        analytics.logEvent("new_address_pressed") {
            putAll(mapOf("address_list" to address.value, "stores_list" to shop.value))
        }
    }

    override fun confirmAddress(
        street: String,
        houseNumber: String,
        city: String,
        withRegistration: Boolean
    ) {
        analytics.logEvent("confirm_address") {
            // auth is sent as a Boolean, not as text, and the address uses the same street, house,
            // city order as outsideTheArea.
            putAll(
                mapOf("address" to "$street, $houseNumber, $city", "auth" to withRegistration)
            )
        }
    }

    override fun newStorePressed(
        address: CompleteListAnalyticType,
        shop: CompleteListAnalyticType
    ) {
        analytics.logEvent("new_store_pressed") {
            putAll(mapOf("address_list" to address.value, "stores_list" to shop.value))
        }
    }

    override fun searchStorePressed(storeType: String) {
        analytics.logEvent("search_store_pressed") {
            put("store_type", storeType)
        }
    }

    override fun addressMissionShown() {
        analytics.logEvent("address_mission_shown") {
            // The source reported is always the first declared mission source
            val source = when (ChooseMissionSource.values()[0]) {
                ChooseMissionSource.ADDRESS -> "address"
                ChooseMissionSource.START_PAGE -> "start_page"
            }

            putAll(mapOf("source" to source))
        }
    }

    override fun addressTabDeliveryPressed() {
        analytics.logEvent("address_tab_delivery_pressed")
    }

    override fun addressTabStorePressed() {
        analytics.logEvent("address_tab_store_pressed")
    }

    override fun addressDetailsShown(source: String) {
        analytics.logEvent("address_details_shown") {
            put("source", source)
        }
    }

    override fun addressMissionConfirmPressed(
        source: SelectOnMapShownSource,
        zoneType: String
    ) {
        analytics.logEvent("address_mission_confirm_pressed") {
            // Unlike the tab methods, the zone type is passed through as the caller's raw string.
            putAll(
                mapOf(
                    "zone_type" to zoneType,
                    "source" to source.toLONaming()
                )
            )
        }
    }

    override fun searchStoreShown() {
        analytics.logEvent("search_store_shown")
    }

    override fun searchStoreError() {
        analytics.logEvent("search_store_error")
    }

    override fun confirmStoreSuccess(
        storeId: String,
        pickup: Boolean,
        storeFilter: List<String>?,
        marketType: String
    ) {
        analytics.logEvent("confirm_store_success") {
            // source is always the MAP naming, whatever screen the call comes from.
            // filter_selected changes type by case: a non-empty list such as ["a"] is sent as the
            // list itself, while null or an empty list sends the literal text "null".
            putAll(
                mapOf(
                    "store_id" to storeId,
                    "flag_pickup" to pickup,
                    "source" to SelectOnMapShownSource.MAP.toLONaming(),
                    "market_type" to marketType,
                    "filter_selected" to if (storeFilter?.isNotEmpty() == true) {
                        storeFilter
                    } else {
                        "null"
                    }
                )
            )
        }
    }

    override fun confirmAddressPressed(
        source: AddressDetailsShownSource,
        flat: Boolean,
        intercom: Boolean,
        entrance: Boolean,
        floor: Boolean,
        isPrivate: Boolean,
        courierComment: Boolean
    ) {
        analytics.logEvent("confirm_address_pressed") {
            // Every field except source is a Boolean, so the event records whether each detail was
            // filled in, not its contents.
            val map = mapOf(
                "source" to source.loNaming,
                "flat" to flat,
                "intercom" to intercom,
                "entrance" to entrance,
                "floor" to floor,
                "private" to isPrivate,
                "courier_comment" to courierComment
            )

            putAll(map)
        }
    }

    override fun confirmStore(
        storeId: String,
        pickup: Boolean,
        storeFilter: List<String>?,
        marketType: String
    ) {
        analytics.logEvent("confirm_store") {
            // Sends the same parameters as confirmStoreSuccess, including the fixed MAP source and
            // the "null" text fallback, but under the confirm_store event name.
            putAll(
                mapOf(
                    "store_id" to storeId,
                    "flag_pickup" to pickup,
                    "source" to SelectOnMapShownSource.MAP.toLONaming(),
                    "market_type" to marketType,
                    "filter_selected" to if (storeFilter?.isNotEmpty() == true) {
                        storeFilter
                    } else {
                        "null"
                    }
                )
            )
        }
    }

    override fun confirmStore(storeId: String) {
        // This overload shares the confirm_store event name but carries only store_id, so these
        // events may or may not have the other fields.
        analytics.logEvent("confirm_store") {
            put("store_id", storeId)
        }
    }

    override fun confirmAddressContinue(
        shippingMethod: ShippingMethod,
        storeAddress: String?,
        storeId: String?,
        cityName: String?,
        storeFilter: List<String>?
    ) {
        analytics.logEvent("confirm_address_continue") {
            // picker_tab is always present and holds storeId, which may be null. Every other
            // optional field is added only when it is non-null. store_filter uses joinToString
            // defaults, so ["a","b"] becomes "a, b" and an empty list becomes an empty string, not
            // "null" as in confirmStore. shipping_method is always added last.
            putAll(
                mutableMapOf<String, Any?>(
                    "picker_tab" to storeId,
                ).apply {
                    if (storeId != null) {
                        put("store_id", storeId)
                    }
                    if (storeFilter != null) {
                        put("store_filter", storeFilter.joinToString())
                    }
                    if (storeAddress != null) {
                        put("store_address", storeAddress)
                    }
                    if (cityName != null) {
                        put("city_name", cityName)
                    }
                    put("shipping_method", shippingMethod.value)
                }
            )
        }
    }

    override fun confirmAddressContinue() {
        // This overload logs the same event name with no parameters at all.
        analytics.logEvent("confirm_address_continue")
    }

    override fun loginPressed() {
        analytics.logEvent("login_pressed") {
            // source is the EnterPhoneSource.MAP enum value itself, not a string, so its final
            // form depends on how CoreAnalytics renders objects.
            putAll(
                mapOf(
                    "buyer_id" to "",
                    "source" to EnterPhoneSource.MAP
                )
            )
        }
    }

    override fun onMissionTabsClick(deliveryType: String, missionSource: DeliverySource) {
        // The event name is chosen by exact, case-sensitive string match. Any other value falls
        // through to the delivery name, so "pickup" gives change_on_pickup while "Pickup" or
        // "courier" gives change_on_delivery.
        val name = when (deliveryType) {
            "pickup" -> "change_on_pickup"
            "shop" -> "change_on_shop"
            else -> "change_on_delivery"
        }
        analytics.logEvent(name) {
            // The source is the enum constant name in lowercase, so a constant written as
            // CART_PAGE would be sent as cart_page.
            this["source"] = missionSource.name.lowercase()
        }
    }

    override fun onMissionChanged(deliveryType: String, missionSource: DeliverySource) {
        // This mirrors onMissionTabsClick with a _success suffix, so the two when blocks must
        // match the same deliveryType strings.
        val name = when (deliveryType) {
            "pickup" -> "change_on_pickup_success"
            "shop" -> "change_on_shop_success"
            else -> "change_on_delivery_success"
        }
        analytics.logEvent(name) {
            this["source"] = missionSource.name.lowercase()
        }
    }

    override fun appYMapsRequest(provider: GeolocationProviderType) {
        // The four geolocation request methods differ only in event name, and each sends
        // provider.value under the type key.
        analytics.logEvent("app_ymaps_request") {
            putAll(
                mapOf("type" to provider.value)
            )
        }
    }

    override fun appYMapsRequestError(provider: GeolocationProviderType) {
        analytics.logEvent("app_ymaps_request_error") {
            putAll(
                mapOf("type" to provider.value)
            )
        }
    }

    override fun appDadataRequestError(provider: GeolocationProviderType) {
        analytics.logEvent("app_dadata_request_error") {
            putAll(
                mapOf("type" to provider.value)
            )
        }
    }

    override fun appDadataRequest(provider: GeolocationProviderType) {
        analytics.logEvent("app_dadata_request") {
            putAll(
                mapOf("type" to provider.value)
            )
        }
    }

    override fun confirmAddressSuccess(
        city: String,
        street: String,
        withRegistration: Boolean,
        houseNumber: String,
        source: String
    ) {
        analytics.logEvent("confirm_address_success") {
            // The address here is built in city, street, house order, which is not the street,
            // house, city order used by confirmAddress and outsideTheArea.
            putAll(
                mapOf(
                    "address" to "$city, $street, $houseNumber",
                    "source" to source,
                    "auth" to withRegistration
                )
            )
        }
    }

    override fun storeModeSuccessFromStartPage() {
        analytics.logEvent("store_mode_success") {
            // The source is fixed to start_page because this method is only for the start-page
            // entry point.
            put("source", "start_page")
        }
    }

    /**
     * Returns the code's toString() form only when e is an ApiErrorNew with a non-null code. Any
     * other BaseError, or a null code, gives an empty string, so callers always get a non-null
     * String.
     */
    override fun mapErrorCode(e: BaseError): String = (e as? ApiErrorNew)?.code?.toString() ?: ""
}
