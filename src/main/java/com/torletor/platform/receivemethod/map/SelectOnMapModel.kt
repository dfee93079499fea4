/*
 * Builds the map screen's Store from the injected middlewares, SelectOnMapReducer and this model
 * as its coroutine scope, which is delegated to ModelCoroutineScopeMain. effect() passes effects
 * straight to the store, and stateFlow is the store's own state. Side effects come from a shared
 * flow injected from outside; this class only exposes it. Constructor flags reshape the incoming
 * map arguments through updateArguments before they reach the initial state and the initial
 * effect.
 */
package com.torletor.platform.receivemethod.map

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.receivemethod.map.reducer.SelectOnMapReducer
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class SelectOnMapModel(
    middleware: Set<(Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    isStoresEnabled: Boolean,
    storesMapArguments: StoresMapArguments,
    source: SelectOnMapShownSource,
    private val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>,
    togglesRepository: TogglesRepository,
    private val useOnlineReceiveFlow: Boolean,
    private val showStoresTabInMap: Boolean,
    private val useSimplifiedMapStoreFilters: Boolean,
    private val addressesService: AddressesService
) : SelectOnMapInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * updateArguments runs while this initializer executes. It reads only constructor properties,
     * which are assigned before any property initializer.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middleware,
            initialState = SelectOnMapReducer.initialState(
                args = updateArguments(storesMapArguments),
                source = source,
                expAuthButtonInBottomSheet = true,
                useOnlineReceiveFlow = useOnlineReceiveFlow,
                useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters
            ),
            initialEffects = listOf(
                UseDefaultStoreSelectionEffect.CheckIsFeatureRequired(
                    isStoresEnabled = isStoresEnabled,
                    storesMapArguments = updateArguments(
                        storesMapArguments
                    )
                )
            ).takeIf {
                // The default-store check is queued only when stores are enabled; otherwise the
                // store starts with no initial effects.
                isStoresEnabled
            } ?: emptyList(),
            logger = logger,
            reducer = SelectOnMapReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<SelectOnMapState> = store.stateFlow

    /**
     * Typed as plain Flow, so emitting stays with whoever holds the injected MutableSharedFlow.
     */
    override val sideEffects: Flow<SelectOnMapSideEffect>
        get() = sideEffectsFlow

    override fun effect(effect: SelectOnMapEffect) {
        store.effect(effect)
    }

    /**
     * Decides the initial tab. With showStoresTabInMap false, the stores tab is always off. With
     * it true, the online receive flow plus a null backNavigationScreenKey picks the tab from the
     * current delivery type. In every other case the caller's value is kept. Example: true, true,
     * null key and a pickup delivery type give isStoresTabSelected = true.
     */
    private fun updateArguments(
        storesMapArguments: StoresMapArguments
    ): StoresMapArguments =
        if (showStoresTabInMap) {
            if (useOnlineReceiveFlow && storesMapArguments.backNavigationScreenKey == null)
                storesMapArguments.copy(
                    isStoresTabSelected = addressesService.currentDeliveryType().isPickupOrShop()
                ) else storesMapArguments
        } else {
            storesMapArguments.copy(isStoresTabSelected = false)
        }

    companion object {
        const val ZOOM_BORDER = 13f
        const val RECEIVE_METHOD_DEBOUNCE = 1500L
        const val ZONES_DEBOUNCE = 1000L
    }
}
