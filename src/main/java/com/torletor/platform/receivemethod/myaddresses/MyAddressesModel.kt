/*
 * Sets up the addresses screen's store. The constructor derives a fixed initial state from the
 * arguments and builds a Store with the injected effect handlers as middlewares, a reducer and the
 * Init effect queued. Effects sent through effect() are forwarded to that store, and stateFlow
 * exposes its state. The store runs in this model's own scope, so the scope must exist before the
 * store is built.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class MyAddressesModel(
    effectHandlers: Set<(Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: MyAddressesArguments,
    isComposeNavigationEnabled: Boolean,
    addressesService: AddressesService,
    brandConfigProvider: BrandConfigProvider,
) : MyAddressesInteractor, CoroutineScope {

    /**
     * Declared before init so it is initialized by the time the store receives this model as its
     * scope.
     */
    private val scope = ModelCoroutineScopeMain(dispatchers)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val store: Store<MyAddressesEffect, MyAddressesState>

    init {
        // Rows are marked selectable only when the screen was opened from checkout; every other
        // source gives false.
        val isSelectable = arguments.source == MyAddressesShownSource.CHECKOUT
        // Both tab states start with empty lists and every other field null or false, including a
        // closed delete dialog for stores.
        val addressesState = MyAddressesState.AddressesState(persistentListOf(), null, null, null, false)
        val storesState = MyAddressesState.StoresState(
            emptyList(),
            null,
            null,
            null,
            emptyList(),
            false,
            MyAddressesState.StoresState.DeleteDialogState(false, null)
        )
        brandConfigProvider.receiveMethod()
        // Index of the tab that is opened first
        val preselectedTabIndex = when (arguments.preselectedTab) {
            // The when has no else branch, so a new preselected tab value will not compile until
            // it is mapped here; DELIVERY gives 0 and PICKUP gives 1.
            MyAddressesPreselectedTab.DELIVERY -> 0
            MyAddressesPreselectedTab.PICKUP -> 1
        }
        // The store is handed this model as its coroutine scope while the constructor is still
        // running.
        store = Store(
            coroutineScope = this,
            data = StoreData(
                middlewares = effectHandlers,
                initialState = MyAddressesState(
                    false,
                    false,
                    false,
                    addressesState,
                    storesState,
                    null,
                    true,
                    preselectedTabIndex,
                    true,
                    isSelectable,
                    arguments.backNavigationScreenKey,
                    isComposeNavigationEnabled,
                    false
                ),
                initialEffects = listOf(MyAddressesEffect.Init),
                logger = logger,
                reducer = MyAddressesReducer(),
                dispatchers = dispatchers
            )
        )
    }

    override val stateFlow: StateFlow<MyAddressesState>
        get() = store.stateFlow

    /**
     * Effects are passed through unchanged; the fragment uses this to send ViewAddresses.
     */
    override fun effect(effect: MyAddressesEffect) = store.effect(effect)
}
