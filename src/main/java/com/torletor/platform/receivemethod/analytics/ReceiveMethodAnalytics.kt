/*
 * Declares the analytics events for the receive-method flow: viewing the map and address lists,
 * searching for and confirming addresses and stores, geolocation requests, the geo popup and
 * login. Every member except mapErrorCode returns Unit and only reports an event. mapErrorCode
 * turns a BaseError into a String, and that type matches the String errorCode parameters of
 * addressSelectError and storeError.
 */
package com.torletor.platform.receivemethod.analytics

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.geopopup.GeoPopupAnswer
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myadresses.CompleteListAnalyticType
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.myadresses.PickerTab

interface ReceiveMethodAnalytics {

    fun viewMap(source: SelectOnMapShownSource, pickerTab: PickerTab)

    fun newAddressPressed(
        sourceType: CompleteListAnalyticType,
        targetType: CompleteListAnalyticType,
    )

    fun newStorePressed(
        sourceType: CompleteListAnalyticType,
        targetType: CompleteListAnalyticType,
    )

    /**
     * source is nullable, so a view can be reported without a MyAddressesShownSource. sourceType
     * and targetType use the same CompleteListAnalyticType pair as newAddressPressed,
     * newStorePressed and deleteStore.
     */
    fun viewAddress(
        source: MyAddressesShownSource?,
        sourceType: CompleteListAnalyticType,
        targetType: CompleteListAnalyticType,
        tab: PickerTab,
    )

    fun deleteStore(
        sourceType: CompleteListAnalyticType,
        targetType: CompleteListAnalyticType,
    )

    fun searchAddressShown()
    fun findLocation()
    fun searchAddressPressed()
    fun confirmAddress(
        city: String,
        street: String,
        house: String,
        supported: Boolean
    )

    fun searchAddressError(reason: SearchAddressErrorReason)

    fun addressTabStorePressed()
    fun addressTabDeliveryPressed()
    fun addressMissionShown()
    fun addressMissionConfirmPressed(source: SelectOnMapShownSource, zoneType: String)
    fun addressSelectError(errorCode: String, errorMessage: String)

    fun addressDetailsShown(address: String)
    /**
     * The Boolean parameters say which detail fields are involved, not what they contain. By
     * contrast, confirmAddressSuccess passes floor and flat as strings.
     */
    fun confirmAddressPressed(
        source: AddressDetailsShownSource,
        flat: Boolean,
        intercom: Boolean,
        entrance: Boolean,
        floor: Boolean,
        isPrivate: Boolean,
        courierComment: Boolean
    )

    /**
     * source is nullable here, unlike confirmAddressPressed, which requires an
     * AddressDetailsShownSource.
     */
    fun confirmAddressError(source: ReceiveMethodAnalyticsSource?, errorMessage: String)

    /**
     * This overloads the no-argument confirmAddressContinue below. This form carries a
     * ShippingMethod, whose value is the reported label, plus store and city details that may each
     * be null.
     */
    fun confirmAddressContinue(
        shippingMethod: ShippingMethod,
        storeAddress: String?,
        storeId: String?,
        cityName: String?,
        storeFilter: List<String>?,
    )

    fun confirmAddressContinue()

    fun confirmAddressSuccess(
        city: String,
        street: String,
        entrance: Boolean,
        floor: String,
        flat: String,
    )

    /**
     * Request and error events come in pairs for each provider family. Each event is tagged with a
     * GeolocationProviderType that tells suggest, geolocate and address-from-suggest lookups
     * apart.
     */
    fun appDadataRequest(providerType: GeolocationProviderType)
    fun appDadataRequestError(providerType: GeolocationProviderType)
    fun appYMapsRequest(providerType: GeolocationProviderType)
    fun appYMapsRequestError(providerType: GeolocationProviderType)

    fun tabDeliveryPressed()

    fun onMissionChanged(storeId: String, source: DeliverySource)

    fun onMissionTabsClick(tabName: String, source: DeliverySource)

    fun confirmStoreSuccess(storeId: String, pickup: Boolean, storeFilter: List<String>?, marketType: String)

    fun tabStorePressed()

    fun searchStorePressed(storeType: String)

    fun searchStoreShown()

    fun searchStoreError()

    fun pinStorePressed(storeId: String)

    /**
     * This overloads the four-parameter confirmStore below, which takes the same extra arguments
     * as confirmStoreSuccess.
     */
    fun confirmStore(storeId: String)

    fun confirmStore(storeId: String, pickup: Boolean, storeFilter: List<String>?, marketType: String)

    fun outsideTheArea(city: String, street: String, house: String)

    fun unknownAddress()

    fun unknownAddressPressed()

    fun storeModeSuccessFromStartPage()

    fun storeError(tab: PickerTab, errorCode: String, errorMessage: String)

    /**
     * This is the only member that returns a value. It maps the error to a code string instead of
     * recording an event.
     */
    fun mapErrorCode(error: BaseError): String

    fun geoPopupShown()

    fun geoPopupPressed(answer: GeoPopupAnswer)

    fun loginPressed()
}
