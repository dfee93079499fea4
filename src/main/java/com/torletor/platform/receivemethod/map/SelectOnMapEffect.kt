/*
 * A closed set of effect types for a screen where the user picks a delivery address or a store on
 * a map. Each nested sealed group covers one area: map camera and location, bottom sheet, stores,
 * address lookup, navigation, analytics, confirmation, receive methods and initial flags. Because
 * every group is sealed, a `when` over SelectOnMapEffect or any group can be exhaustive, so adding
 * a subtype forces each such `when` to handle it. Several types carry other effects, or functions
 * that return them, so one effect can schedule the next.
 */
package com.torletor.platform.receivemethod.map

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.YandexError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.CheckAddressWrapper
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.LatLngRect
import com.torletor.platform.useraddress.data.LegendImageWrapper
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.torletor.platform.view.state.LifecycleState

/**
 * Sealed root; only the subtypes declared here and in this package can extend it.
 */
sealed class SelectOnMapEffect {

    object CheckLocationSettingsEnabled : SelectOnMapEffect()
    data class LocationSettingsEnabled(val isEnabled: Boolean) : SelectOnMapEffect()
    data class LocationPermissionGranted(val isGranted: Boolean) : SelectOnMapEffect()

    data class OnLifecycleChanged(val lifecycleState: LifecycleState): SelectOnMapEffect()

    /**
     * Map-related effects: initialization, GPS state, store selection, camera position, own
     * location and delivery zone display.
     */
    sealed class Map : SelectOnMapEffect() {

        object InitializeWithDefault : Map()

        object MapInit : Map()
        object MapLoaded : Map()
        data class SetGpsState(val isUserGps: Boolean) : Map()

        data class SelectStore(val storeId: String) : Map()

        object RememberMapPosition : Map()
        /**
         * The target is nullable, so a null camera target is a valid payload here and in
         * SetCameraTarget.
         */
        data class SetInitCameraTarget(val cameraTarget: CameraTarget?) : Map()
        object InitCameraTargetHasBeenSet : Map()

        data class SetCameraTarget(val cameraTarget: CameraTarget?) : Map()

        /**
         * Camera motion is split into Moving, with no data, and Idle, which carries where the
         * camera stopped.
         */
        sealed class SetCameraState : Map() {

            object Moving : SetCameraState()
            /**
             * Idle carries the camera centre, its zoom and the rectangle visible on screen once
             * the camera settles.
             */
            data class Idle(
                val latLng: LatLng,
                val zoom: Float,
                val visibleRect: LatLngRect
            ) : SetCameraState()
        }

        sealed class MyLocation: Map() {

            object Start: MyLocation()
            data class Success(val latLng: LatLng): MyLocation()
            object Error: MyLocation()
        }

        sealed class DisplayDeliveryZones : Map() {

            object Skip : DisplayDeliveryZones()
            data class Start(val zoom: Float) : DisplayDeliveryZones()
            /**
             * A plain class, not a data class, so two Success instances with equal zone lists are
             * still unequal and print without their contents.
             */
            class Success(val deliveryZones: List<DeliveryZone>) : DisplayDeliveryZones()
            object Error : DisplayDeliveryZones()
        }
    }
    sealed class BottomSheet : SelectOnMapEffect() {

        data class LoadingData(val isLoading: Boolean): BottomSheet()

        data object CancelNavigation : BottomSheet()

        sealed class Choose : BottomSheet() {
            /**
             * Because notChangeEffect is a function, data-class equality compares it by reference,
             * so two Address instances built from different lambdas never compare equal. The
             * function maps a Boolean to the list of effects to run next. cancelNavigationEffect
             * is the effect carried for the cancel case.
             */
            data class Address(
                val notChangeEffect: (Boolean) -> List<SelectOnMapEffect>,
                val cancelNavigationEffect: SelectOnMapEffect,
                val storeAlias: String,
                val zoneType: ZoneType? = null
            ) : Choose()

            /**
             * Store has the same callback and cancel shape as Address, but identifies the choice
             * by market type and an integer alias id instead of a string alias and a zone type.
             */
            data class Store(
                val notChangeEffect: (Boolean) -> List<SelectOnMapEffect>,
                val cancelNavigationEffect: SelectOnMapEffect,
                val marketType: MarketType,
                val storeAliasId: Int
            ) : Choose()
        }

        sealed class CartChange : BottomSheet() {
            /**
             * afterEffect is the list of effects carried for after the cart-change sheet.
             * marketType and zoneType default to null, so callers may leave out either one.
             */
            data class Show(
                val afterEffect: List<SelectOnMapEffect>,
                val cancelNavigationEffect: SelectOnMapEffect,
                val marketType: MarketType? = null,
                val zoneType: ZoneType? = null,
            ) :
                CartChange()

            data class SwitchChanged(val checked: Boolean) : CartChange()
        }
    }

    data class BottomSheetStateChanged(val isExpanded: Boolean) : SelectOnMapEffect()

    sealed class Stores : SelectOnMapEffect() {

        object GetStores : Stores()

        /**
         * Carries whether stores are on, whether the stores tab is selected, and the filters to
         * start with.
         */
        data class SetStoresEnabled(
            val isStoresEnabled: Boolean,
            val isStoresTabSelected: Boolean,
            val initialFilters: List<String>
        ) : Stores()

        data class StoresFailed(val error: BaseNetworkError) : Stores()

        data class StoresFetched(
            val stores: List<TypedStoreWrapper>,
            val filters: List<LegendImageWrapper>
        ) : Stores()

        /**
         * noChangedState defaults to true, so a caller that passes only the index gets true;
         * Analytics.TabChanged uses the same default.
         */
        data class TabChanged(
            val selectedIndex: Int,
            val noChangedState: Boolean = true
        ) :
            Stores()

        object GetCities : Stores()
        data class CitiesFetched(val cities: List<City>) : Stores()
        data class CitiesFailed(val throwable: Throwable) : Stores()
        data class FilterChanged(val filter: String) : Stores()

        /**
         * Stock lookup runs through Start, then Success with a Long count or Error with the
         * throwable; Reload is a separate trigger.
         */
        sealed class GetStock : Stores() {

            object Start : GetStock()
            data class Success(val count: Long) : GetStock()
            data class Error(val error: Throwable) : GetStock()
            object Reload : GetStock()
        }
    }

    sealed class GetAddress : SelectOnMapEffect() {

        object Skip : GetAddress()
        object Start : GetAddress()
        /**
         * Started carries one feature flag, taken from its name, that is read once address lookup
         * has begun.
         */
        data class Started(val dadataSuggestionsEnabled: Boolean) : GetAddress()
        data class Success(val address: UserAddress) : GetAddress()
        /**
         * Like other non-data effects here, Error has identity equality and no generated toString.
         */
        class Error(val error: YandexError) : GetAddress()

        /**
         * Both coordinates and zoom are nullable, so DefineAddress can be built without a camera
         * position.
         */
        data class DefineAddress(val latLng: LatLng?, val zoom: Float?) : GetAddress()

        data class AddressDefined(val address: UserAddress) : GetAddress()

        data class AddressFailed(val throwable: Throwable) : GetAddress()

        object TooFar : GetAddress()

        /**
         * Carries the resolved address together with the camera centre and zoom at the moment of
         * the check.
         */
        data class CheckHouseNumber(
            val address: UserAddress,
            val cameraLatLng: LatLng,
            val cameraZoom: Float,
        ) : GetAddress()
    }

    data class LocationDialogShown(val isShown: Boolean) : SelectOnMapEffect()

    sealed class Navigate : SelectOnMapEffect() {

        object Back : Navigate()
        object Auth : Navigate()
        object SearchAddress : Navigate()
        object SearchStore : Navigate()
        /**
         * zoneType is a nullable String here, not the ZoneType used by the bottom-sheet effects.
         * backNavigationScreenKey is required.
         */
        data class ClarifyAddress(
            val zoneType: String?,
            val backNavigationScreenKey: String
        ) : Navigate()
    }

    sealed class NavigateToAppSettingsDialog : SelectOnMapEffect() {

        object Show : NavigateToAppSettingsDialog()
        object Dismiss : NavigateToAppSettingsDialog()
    }

    /**
     * Inside this class body the bare name Nothing resolves to this object, not to Kotlin's bottom
     * type, so code here that means the language type must write kotlin.Nothing.
     */
    data object Nothing : SelectOnMapEffect()

    /**
     * Analytics effects mirror user actions and carry only what is reported, for example the shown
     * source and the selected tab.
     */
    sealed class Analytics : SelectOnMapEffect() {

        data class MapShown(
            val source: SelectOnMapShownSource,
            val isStoresTabSelected: Boolean,
        ) : Analytics()

        data class TabChanged(
            val selectedIndex: Int,
            val noChangedState: Boolean = true
        ) : Analytics()

        data object SearchAddress : Analytics()
        data object FindLocation : Analytics()
        data class SelectStore(val storeId: String) : Analytics()
        data object UnknownAddress : Analytics()

        data object GeoPopupShown: Analytics()
        data class GeoPopupPressed(val allowed: Boolean): Analytics()

        data class AddressMissionConfirmPressed(val source: SelectOnMapShownSource, val zoneType: String): Analytics()

        /**
         * The request effect requires a provider type; the error variant allows null.
         */
        data class YandexMapRequest(val type: GeolocationProviderType): Analytics()
        data class YandexMapRequestError(val type: GeolocationProviderType?): Analytics()
    }

    /**
     * Address confirmation runs through Start, AddRequestHasBeenSent with the saved address id,
     * then Success or Error, whose error may be null. It can also branch to StoreAddressChanged or
     * SpecifyReceiveMethod.
     */
    sealed class ConfirmAddress : SelectOnMapEffect() {


        data object Start : ConfirmAddress()
        data class AddRequestHasBeenSent(val savedAddressesId: Long): ConfirmAddress()
        object Success : ConfirmAddress()
        data object StoreAddressChanged : ConfirmAddress()
        class SpecifyReceiveMethod(val userAddress: UserAddress) : ConfirmAddress()
        class Error(val networkError: BaseError?): ConfirmAddress()
    }

    sealed class ReceiveMethod : SelectOnMapEffect() {
        /**
         * Receive-method lookup starts from a map point and zoom and ends in Success with zones,
         * AddressCheckSuccess with a checked store, or Error. Both success shapes carry a
         * canDeliver flag.
         */
        sealed class GetReceiveMethods : ReceiveMethod() {
            class Start(val fromLocation: LatLng, val zoom: Float) : GetReceiveMethods()
            class Success(val zones: List<ReceiveMethodZone>, val canDeliver: Boolean) : GetReceiveMethods()
            class Error(val error: BaseNetworkError?) : GetReceiveMethods()
            class AddressCheckSuccess(val store: CheckAddressWrapper, val canDeliver: Boolean) :
                GetReceiveMethods()
        }

        /**
         * Bundles the address, its zone type as a nullable string, the saved address id and the
         * delivery type.
         */
        data class SetUserAddress(
            val userAddress: UserAddress,
            val zoneType: String?,
            val addressId: Long,
            val deliveryType: DeliveryType,
        ) : ReceiveMethod()

        object CancelReceiveMethodPicking : ReceiveMethod()

        class SelectReceiveMethod(val selectedMethodId: Int) : ReceiveMethod()
        /**
         * ConfirmReceiveMethod follows the same steps as ConfirmAddress, with a nullable BaseError
         * on failure.
         */
        sealed class ConfirmReceiveMethod : ReceiveMethod() {
            object Start : ConfirmReceiveMethod()
            data class AddRequestHasBeenSent(val savedAddressesId: Long) : ConfirmReceiveMethod()
            object Success : ConfirmReceiveMethod()
            class NetworkError(val error: BaseError?) : ConfirmReceiveMethod()
        }
    }

    /**
     * Each Initialized subtype carries one Boolean fact about the user's confirmed addresses,
     * saved addresses, authorization or deletion status.
     */
    sealed class Initialized : SelectOnMapEffect() {

        data class HasConfirmAddresses(val hasConfirmAddress: Boolean) : Initialized()

        data class SavedAddresses(val hasSavedAddresses: Boolean) : Initialized()

        data class AuthorizedStatus(val isAuthorized: Boolean) : Initialized()

        data class UserDeleteStatus(val isDeleted: Boolean) : Initialized()
    }
}
