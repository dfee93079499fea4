package com.torletor.platform.receivemethod.map

import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.map.substates.StoresState
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.useraddress.data.LatLngRect
import com.torletor.platform.view.state.LifecycleState

/**
 * Immutable screen state: change it with copy(), never in place. Equality covers every field, and
 * lists compare by content, so changing any field gives an unequal state. Nullable flags such as
 * isAuthorized, hasSavedAddress or canDeliverToAddress have a third value besides true and false,
 * so readers must treat null apart from false. A null receiveMethodZones also differs from an
 * empty list. Required parameters such as storesState and userStatusDelete come after defaulted
 * ones, so a call that skips a default must name the later arguments.
 */
data class SelectOnMapState(
    // Основные состояния экрана
    val lifecycleState: LifecycleState,
    val cameraState: SelectOnMapCameraState,
    val isAuthorized: Boolean?,
    val hasSavedAddress: Boolean?,

    // Информация о положении камеры
    val lastCameraTarget: CameraTarget?,
    val initCameraTarget: CameraTarget?,
    val expectedCameraTarget: CameraTarget?,

    // Диалоги и разрешения
    val isLocationDialogShown: Boolean,
    val isLocationPermissionGranted: Boolean?,
    val isLocationSettingsEnabled: Boolean?,
    val isNavigateToAppSettingsDialogShown: Boolean,

    // Геолокация пользователя
    val currentUserLocation: LatLng?,
    val userActualLocation: LatLng?,

    // Видимая область карты после последней остановки камеры
    val lastIdleVisibleRect: LatLngRect?,

    // Данные адреса
    val addressState: AddressState,
    val startGetAddress: Boolean,

    // МЕТОДЫ ПОЛУЧЕНИЯ
    val selectedReceiveMethodId: Int?,
    val receiveMethodZones: List<ReceiveMethodZone>?,
    val startSetZone: Boolean,
    val bottomSheetDataSet: BottomSheetDataSet,
    val canDeliverToAddress: Boolean?,
    val loadingReceiveMethods: Boolean,

    // ПОТОК ПОДТВЕРЖДЕНИЯ АДРЕСА
    val confirmingAddress: Boolean,
    val confirmAddressFlowStatus: ConfirmAddressFlowStatus,
    val receiveMethodFlowStatus: ReceiveMethodFlowStatus,

    // Признак запуска потока поиска по подсказкам
    val searchSuggestedFlowStarted: Boolean,

    // Зоны доставки
    val deliveryZones: List<DeliveryZone>,

    // Позиция карты перед остановкой UI
    val mapPositionBeforeStop: LatLng?,

    // Признак принудительного переключения
    val forceSwitch: Boolean,

    //Признак, что выбрана вкладка магазинов
    val isStoresTabSelected: Boolean = false,

    //Признак, что выбор типа действия доступен
    val isActionTypeEnabled: Boolean = false,

    //Состояние данных, связанных с магазинами
    val storesState: StoresState,

    // Состояние для загрузки и обработки дефолтного магазина
    val useDefaultStore: UseDefaultStoreState,

    // Ключ возврата "назад"
    val backNavigationScreenKey: String? = null,
    val isMapLoaded: Boolean = false,
    val myLocationPressed: Boolean = false,
    val searchAddressRequestRunning: Boolean = false,
    val userStatusDelete: Boolean,
    val isAuthButtonInBottomSheet: Boolean,
    val useOnlineReceiveFlow: Boolean,
    val useSimplifiedMapStoreFilters: Boolean = false,
    val preselectedTab: MyAddressesPreselectedTab = MyAddressesPreselectedTab.DELIVERY,
    val hasConfirmAddress: Boolean = false,
    val isStoresFeatureEnabled: Boolean = false,
    val isUserGps: Boolean = false,
    val cartChangeMode: CartChangeMode? = null,
)
