/*
 * Turns each GetStores effect into the effects that fill the stores tab of the map picker: it
 * loads store legends with their icons, searches the stores, pairs each store with a legend and
 * then tells the default-store selection how the load went. transformLatest cancels a load that is
 * still running when a newer GetStores arrives, so only the latest request emits. Both the legend
 * icon address and the extra legends depend on the zones-shops toggle in TogglesRepository. The
 * state flow is read with first(), as a snapshot, and is never collected.
 */
package com.torletor.platform.receivemethod.map.middleware.stores

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.UseDefaultStoreSelectionEffect
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.myadresses.PickerTab
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.LegendImageWrapper
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetStoresMiddleware(
    private val storesLegendDataSource: StoresLegendDataSource,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val errorTextFormatter: ErrorTextFormatter,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<SelectOnMapEffect.Stores.GetStores>()
            .transformLatest {
                // Reads the state as it is when this effect is handled; later state changes do not
                // affect this run.
                val state = states.first()

                // Nothing is emitted unless the stores tab is selected.
                if (!state.isStoresTabSelected) return@transformLatest

                val searchStockState = state.storesState.searchStockState

                // Any failure while loading legends or their icons is logged and replaced by an
                // empty list, so the store search still runs.
                val externalLegends: List<LegendImageWrapper> = try {
                    storesLegendDataSource.getLegend().map { legend ->
                        val iconUrl = getLegendIconUrl(legend)
                        LegendImageWrapper(
                            storeLegend = legend,
                            imageBytes = (storesLegendDataSource.getLegendIcon(iconUrl) as? ByteArray)?.toList()
                        )
                    }
                } catch (t: Throwable) {
                    logger.logError(
                        throwable = t,
                        owningTeam = ErrorOwningTeam.GR
                    )
                    emptyList()
                }
                emitAll(
                    flow {
                        // Without a search-stock state the goods id is null.
                        when (val result = addressesService.searchAllStores(searchStockState?.goodsId)) {
                            is NetworkResult.Success -> {
                                val fetchedStores = result.data.map { StoreMapper.mapPickupStoreToUserStore(it) }
                                // The initial store is added after the fetched ones, and
                                // distinctBy keeps the first store with each id, so a fetched
                                // store with the same id replaces the initial one. Fetched [A, B]
                                // with initial B gives [A, B]; with initial C it gives [A, B, C].
                                val userStores = searchStockState?.let { (fetchedStores + it.initialStore).distinctBy { store -> store.id } } ?: fetchedStores

                                // Adds legends for store types that the data source did not
                                // describe.
                                val legends = externalLegends + unknownFormatLegends(externalLegends, userStores)

                                // Each store takes the first legend whose type matches its own, or
                                // else a blank placeholder legend.
                                val wrappedStores: List<TypedStoreWrapper> = userStores.map { store ->
                                    val legend = legends
                                        .find { it.storeLegend.type == store.type }
                                        ?.storeLegend
                                        ?: StoreLegend("", "", "", 0, "", 0, 0)
                                    return@map TypedStoreWrapper(store, legend, false)
                                }

                                // StoresFetched is emitted even for an empty list, before the
                                // outcome effects.
                                emit(SelectOnMapEffect.Stores.StoresFetched(wrappedStores, legends))

                                // An empty result counts as a failure, so the default-store logic
                                // runs as it does after a network error.
                                if (userStores.isEmpty()) {
                                    emit(UseDefaultStoreSelectionEffect.StoresFailed)
                                    emit(UseDefaultStoreSelectionEffect.TryToUseDefaultStore)
                                } else {
                                    emit(UseDefaultStoreSelectionEffect.StoresFetchedSuccessfully)
                                    emit(UseDefaultStoreSelectionEffect.TryToUseDefaultStore)
                                    // Selects the initial store for analytics and on the map after
                                    // the default-store attempt.
                                    if (searchStockState != null) {
                                        emit(SelectOnMapEffect.Analytics.SelectStore(searchStockState.initialStore.id))
                                        emit(SelectOnMapEffect.Map.SelectStore(searchStockState.initialStore.id))
                                    }
                                }
                            }
                            is NetworkResult.Error -> {
                                // Reads the state again, so the reported tab reflects the state
                                // when the error arrives rather than the earlier snapshot.
                                logGetStoresError(
                                    isStoresTabSelected = states.first().isStoresTabSelected,
                                    error = result.error
                                )
                                emit(SelectOnMapEffect.Stores.StoresFailed(result.error))
                                emit(UseDefaultStoreSelectionEffect.StoresFailed)
                                emit(UseDefaultStoreSelectionEffect.TryToUseDefaultStore)
                            }
                        }
                    }
                )
            }
    }

    /**
     * With the toggle off, the legend's own icon is used. With it on, a non-blank icon48 from the
     * shop info comes first. Otherwise the legend icon is used only when iconLocal is null, and if
     * it is not null the result is an empty string.
     */
    private fun getLegendIconUrl(legend: StoreLegend): String {
        if (!togglesRepository.expZonesShopsInformation()) return legend.icon

        val shop = togglesRepository.zonesShopsInformation().shopByMarketType(
            marketType = legend.type
        )

        return shop.icons.icon48
            ?.takeUnless { it.isBlank() }
            ?: legend.icon.takeUnless { legend.iconLocal != null }
            ?: ""
    }

    private fun logGetStoresError(isStoresTabSelected: Boolean, error: BaseNetworkError) {
        // Maps the tab flag to the picker tab that is sent to analytics with the error code and
        // the snackbar text.
        val pickerTab = if (isStoresTabSelected) PickerTab.STORES else PickerTab.DELIVERY
        receiveMethodAnalytics.storeError(
            tab = pickerTab,
            errorCode = receiveMethodAnalytics.mapErrorCode(error),
            errorMessage = errorTextFormatter.getSnackbarErrorText(error)
        )
    }

    /**
     * Builds legends for market types that appear in the stores but not in knownTypes, and only
     * while the zones-shops toggle is on. Store types ["a", "b", "a", ""] with known {"a"} yield
     * one legend, for "b". Blank types are dropped, and the set removes duplicates.
     */
    private suspend fun unknownFormatLegends(
        knownTypes: List<LegendImageWrapper>,
        storeList: List<UserStore>
    ): List<LegendImageWrapper> {
        if (!togglesRepository.expZonesShopsInformation()) return emptyList()

        val listOfTypes = knownTypes.map { it.storeLegend.type }.toSet()
        return storeList.map { it.type }
            .filterNot { it.isBlank() || listOfTypes.contains(it) }
            .toSet()
            .toList()
            .map { marketType ->
                val shop = togglesRepository.zonesShopsInformation().shopByMarketType(
                    marketType = marketType
                )

                val icon = shop.icons.icon48.orEmpty()
                // Falls back to the market type when the shop has no name.
                var name = shop.name.takeUnless { it.isBlank() } ?: marketType
                // The legend label falls back to the name chosen above.
                val legendName = shop.label.takeUnless { it.isBlank() } ?: name

                // The icon bytes are fetched from the same icon48 address that is stored in the
                // legend.
                LegendImageWrapper(
                    storeLegend = StoreLegend(marketType, name, legendName, null, icon, 0, 0),
                    imageBytes = (storesLegendDataSource.getLegendIcon(icon) as? ByteArray)?.toList()
                )
            }
    }
}
