/*
 * Defines the immutable screen model for picking an address or store on the map. The view model's
 * mapper builds it from SelectOnMapState. The file also maps an address lookup result to the
 * address cell shown on that screen, and nested types group the bottom sheet, tab and
 * delivery-mission data.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.CheckAddressWrapper
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab

data class SelectOnMapViewState(
    val mapPositionBeforeStop: LatLng?,

    val bottomSheetState: BottomSheetState,
    val pinState: SelectOnMapPinState,
    val isAuthButtonVisible: Boolean,
    val isBackButtonVisible: Boolean,
    val isMyLocationButtonVisible: Boolean,
    val initCameraTarget: CameraTarget?,
    val expectedCameraTarget: CameraTarget?,
    // Показан ли диалог с предложением перейти в настройки
    val isNavigateToAppSettingsDialogShown: Boolean,
    val startGetAddress: Boolean,
    val currentUserLocation: LatLng?,
    val userActualPosition: LatLng?,
    val addressCellState: AddressCellState,
    val zoneStates: List<DeliveryMission>?,
    val startSetZone: Boolean,
    val confirmingAddress: Boolean,
    val deliveryZonesOverlayVisible: Boolean,
    val deliveryZones: List<ColorfulDeliveryZone>,

    val isStoresTabSelected: Boolean = false,
    val storesState: StoresViewState,
    val addressAttachedStore: CheckAddressWrapper? = null,

    val isMapLoaded: Boolean = false,
    val myLocationPressed: Boolean = false,
    val userStatusDelete: Boolean,
    val isAuthButtonInBottomSheet: Boolean,
    val tabsState: TabsState,
    val useOnlineReceiveFlow: Boolean,
    val isActionTypeEnabled: Boolean = false,
    val preselectedTab: MyAddressesPreselectedTab = MyAddressesPreselectedTab.DELIVERY,
    val isStoresFeatureEnabled: Boolean,
    val isUserGps: Boolean,
    val forceSwitchToTab: Boolean,
    val isDataSuggestionsEnabled: Boolean,
    val changeCartBottomSheetViewState: ChangeCartBottomSheetViewState? = null
) {
    data class TabsState(
        val tabs: List<TabData>,
        val isShow: Boolean
    )

    data class TabData(
        val icon: Int? = null,
        val text: Int,
        val index: Int
    )

    data class BottomSheetState(
        val isExpanded: Boolean,
        val dataSet: BottomSheetDataSet,
        val buttonText: String,
        val buttonEnabled: Boolean,
        val isButtonLoading: Boolean
    )

    data class DeliveryMission(
        val id: Int,
        val icon: Icon,
        val title: String,
        val time: String,
        val description: String,
        val selected: Boolean,
        val isActive: Boolean,
        val type: String
    ) {
        /**
         * A mission icon is either a local resource id or a remote URL, so whatever draws it must
         * handle both cases.
         */
        sealed interface Icon {
            data class Local(val res: Int) : Icon
            data class Remote(val url: String) : Icon
        }
    }

    companion object {
        const val TERMS_OF_USE_LINK = "https://yandex.ru/legal/maps_termsofuse"
    }
}

/**
 * Picks the cell by lookup outcome. A successful lookup with blank text asks for manual editing,
 * one without a house number asks for the house, and otherwise the text is shown. Init and Loading
 * show a loader, while Error and TooFar also fall back to manual editing.
 */
internal fun AddressState.toAddressCellState(): AddressCellState =
    when (this) {
        is AddressState.Success -> {
            // The local copy lets the blank check below smart-cast the text to non-null for the
            // cells built from it.
            val addressText = addressText
            when {
                // This check comes before the house-number check, so SpecifyHouse and Address
                // never receive empty text.
                addressText.isNullOrBlank() -> {
                    AddressCellState.ManualEdit
                }

                // Example: text "Main St" with a null houseNumber yields SpecifyHouse("Main St").
                address.houseNumber == null -> {
                    AddressCellState.SpecifyHouse(addressText)
                }

                else -> {
                    AddressCellState.Address(addressText)
                }
            }
        }

        AddressState.Init, AddressState.Loading -> {
            AddressCellState.Loading
        }

        // A failed or too-distant lookup still leaves the user a way forward by offering manual
        // entry instead of an error cell.
        AddressState.Error, AddressState.TooFar -> {
            AddressCellState.ManualEdit
        }
    }
