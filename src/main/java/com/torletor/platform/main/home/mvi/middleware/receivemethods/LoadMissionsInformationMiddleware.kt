/*
 * Turns each request for receive-method data into a stream of home effects: which zones, address
 * and pickup store apply, where to navigate, what analytics to send, or an error. For each request
 * it reads the current state once. The brand's start-page config then picks the stores-main path
 * or the delivery-mode path. Both paths load data through AddressesService, store the result in
 * ActionPreviewUTMRepository and emit effects in a fixed order. Because of transformLatest, a
 * newer request cancels a load that is still running.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.action_preview.toDomain
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LoadMissionsInformationMiddleware(
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val selectedAddressesDataSource: SelectedAddressesDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
) : Middleware<HomeEffect, HomeState> {

    /**
     * Only ReceiveMethodsEffect.Get actions are handled; all other actions are dropped, so the
     * returned flow holds only effects this middleware creates.
     */
    override operator fun invoke(actions: Flow<HomeEffect>, states: Flow<HomeState>): Flow<HomeEffect> {
        return actions
            .filterIsInstance<ReceiveMethodsEffect.Get>()
            .transformLatest {
                // The state is a snapshot taken when the request arrives, so the delivery-mode
                // path does not see later state changes.
                val state = states.first()
                emitAll(
                    flow {
                        if (brandConfigProvider.startPage().supportsStartPage) {
                            storesMain()
                        } else {
                            deliveryMode(state)
                        }
                    }
                )
            }
    }

    /**
     * Delivery-mode path: one request, then local setup, any redirect, the fetched effect and the
     * analytics effect, in that order.
     */
    private suspend fun FlowCollector<HomeEffect>.deliveryMode(
        state: HomeState
    ) {
        // Инициализация основных переменных
        val deliveryModeResult = when (val result = addressesService.getDeliveryModeData()) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {
                // On failure, the repository's action-preview state is cleared before the error
                // effect, and nothing else is emitted.
                actionPreviewUTMRepository.clearStateShowActionPreview()
                emit(ReceiveMethodsEffect.Error(result.error))
                return
            }
        }

        val zones = deliveryModeResult.zones.filterIsInstance<ReceiveMethodZone>()
        // The fast zone is the first zone of type fast, smy or zoo. For example, zones [common,
        // zoo] give fastZone = zoo and commonZone = common. Either one is null when no zone
        // matches.
        val fastZone = zones.takeIf { it.isNotEmpty() }?.find { it.type == "fast" || it.type == "smy" || it.type == "zoo" }
        val commonZone = zones.takeIf { it.isNotEmpty() }?.find { it.type == "common" }

        val userAddresses = deliveryModeResult.userAddresses.filterIsInstance<UserAddress>()
        val userStores = deliveryModeResult.userStores.filterIsInstance<PickupStore>()
        // Prefers the store flagged as selected, falls back to the first store, and is null only
        // when there are no stores.
        val store =
            userStores.find { it.isSelected == true } ?: userStores.firstOrNull()

        // Локальная перезапись режима доставки, если это первая настройка приложения пользователем
        if (!state.receiveMethodsState.isFirstTimeInitialized) {
            // Runs only before the first initialization. It writes the fetched delivery type
            // locally, copying the cached data when present or building new data otherwise.
            val cachedDeliveryModeData = addressesService.cachedDeliveryModeData
            addressesService.setLocalDeliveryMode(
                cachedDeliveryModeData?.copy(deliveryModeResult.deliveryType)
                    ?: DeliveryModeData(deliveryModeResult.deliveryType)
            )
        }

        // Инициализация репозитория ActionPreview
        actionPreviewUTMRepository.setDeliveryModeResult(deliveryModeResult)

        // Настройка выбранного адреса через data source
        selectedAddressesDataSource.updateUserAddress(userAddresses)
        // Unlike the store, the address has no fallback: it is null unless one address is flagged
        // as selected.
        val address = userAddresses.find { it.selected == true }
        val isPickupOrShop = deliveryModeResult.deliveryType.isPickupOrShop()

        // Редиректы в зависимости от режимов и доступных данных
        if (!isPickupOrShop && address == null) {
            // The branches are checked in order. Delivery without a selected address redirects to
            // the map or the address list, depending on the brand. Pickup or shop without a store
            // goes to the map. The address is marked selected only when neither redirect applies.
            // The fetched and analytics effects below are emitted in every case.
            if (brandConfigProvider.home().isTwoTabsForMission) {
                // Переход на выбор адреса
                emit(NavigationEffect.ReceiveMethods.ToMap(false))
            } else {
                emit(NavigationEffect.ReceiveMethods.ToUserAddress)
            }
        } else if (isPickupOrShop && store == null) {
            // Переход на карту при самовывозе и не выбранном магазине
            emit(NavigationEffect.ReceiveMethods.ToMap(false))
        } else if (address != null) {
            selectedAddressDataSource.addressHadBeenSelected(address)
        }

        // Отправка информации о режиме доставки
        emit(ReceiveMethodsEffect.DeliveryModeFetched(zones, fastZone, commonZone, address, store))

        // Запрос аналитики при открытии видов миссий
        emit(AnalyticsEffect.MainPageShown(zones, fastZone, commonZone, address))
    }

    /**
     * Stores-main path: two requests in sequence, and a failure in either emits an error effect
     * and stops the load.
     */
    private suspend fun FlowCollector<HomeEffect>.storesMain() {
        val storesMainResult = when (val result = addressesService.storesMain()) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {
                emit(ReceiveMethodsEffect.Error(result.error))
                return
            }
        }
        // Обновляем сохраненные значения в репозитории UTM и устанавливаем исходный режим получения
        val store = storesMainResult.userSelectedStore
        val address = storesMainResult.userSelectedAddress

        val deliveryModeResult = when (val result = addressesService.getDeliveryModeData()) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {
                emit(ReceiveMethodsEffect.Error(result.error))
                return
            }
        }

        // The repository first gets the stores-main store, its delivery flag and the delivery
        // type, and then the full delivery-mode result.
        actionPreviewUTMRepository.updateDeliveryModeResult(
            store.toDomain(),
            storesMainResult.canDelivery,
            deliveryModeResult.deliveryType,
        )

        actionPreviewUTMRepository.setDeliveryModeResult(deliveryModeResult)

        // Запрос аналитики при открытии видов миссий
        emit(
            AnalyticsEffect.MainPageShown(
                deliveryModeResult.zones.filterIsInstance<ReceiveMethodZone>(),
                null,
                null,
                address
            )
        )

        // The address from stores-main wins; otherwise the selected address from the delivery-mode
        // data is used, or null.
        val selectedAddress = address ?: deliveryModeResult.userAddresses.filterIsInstance<UserAddress>().find { it.selected == true }
        // Инициализация основных переменных для эксперимента
        val userStores = deliveryModeResult.userStores.filterIsInstance<PickupStore>()

        // When the toggle is on, the stores-main store keeps its own data but takes its selection
        // and autodetection flags from the selected store in the delivery-mode data. If no store
        // is selected there, isSelected becomes null and autodetection becomes false.
        val selectedStoreWithCheckAutoDetection = if (togglesRepository.expAutoDetectionStoreForNewUser()) {
            val selectedUserStore = userStores.find { it.isSelected == true }
            val isAutoDetectionStore = selectedUserStore?.autodetection ?: false
            store.copy(
                isSelected = selectedUserStore?.isSelected,
                autodetection = isAutoDetectionStore
            )
        } else store
        // Эффект получения информации
        emit(
            ReceiveMethodsEffect.StoresMainFetched(
                selectedPickupStore = selectedStoreWithCheckAutoDetection,
                selectedAddress = selectedAddress,
                zones = storesMainResult.allZones,
                canDelivery = storesMainResult.canDelivery,
            )
        )
    }
}
