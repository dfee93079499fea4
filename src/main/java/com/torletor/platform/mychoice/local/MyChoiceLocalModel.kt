/*
 * Builds the screen's MVI store and exposes it through the contract. The constructor arguments
 * seed an initial state with empty goods, zero stamps, no search query and a not-created
 * lifecycle. The middlewares, reducer, logger and dispatchers are handed to Store unchanged.
 * Callers read state from stateFlow and send effects through effect, and both go straight to the
 * store.
 */
package com.torletor.platform.mychoice.local

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.local.reducer.MyChoiceLocalReducer
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Delegating CoroutineScope to the injected scope is what lets the model pass itself to Store as
 * its scope.
 */
class MyChoiceLocalModel(
    scope: CoroutineScope,
    middlewares: Set<(Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    selectedTab: TabName,
    listingName: ListingName,
    localGoods: Map<String, LocalGoods>
) : MyChoiceLocalModelContract,
    CoroutineScope by scope {

    /**
     * Created once per model. ScreenShown is the only entry in the effect list passed to Store
     * next to the initial state.
     */
    val store: Store<MyChoiceLocalEffect, MyChoiceLocalState> = Store(
        this,
        StoreData(
            middlewares,
            MyChoiceLocalState(
                goods = emptyList(),
                localGoods = localGoods,
                updatedSyncedGoods = null,
                quantityDiscountSelection = emptyMap(),
                fakeDoorPressedIds = emptySet(),
                availableStamps = 0,
                stampsBottomSheetState = StampsBottomSheetState(),
                stampsBottomSheetVisibilityState = BottomSheetVisibilityState(),
                lifecycleState = LifecycleState.NOT_CREATED,
                selectedTab = selectedTab,
                searchQuery = null,
                listingName = listingName,
                customQtyGoodsId = null,
                canShowCustomQtyOnboarding = false
            ),
            listOf(MyChoiceLocalEffect.ScreenShown),
            logger,
            MyChoiceLocalReducer(),
            dispatchers
        )
    )

    /**
     * The same flow object the store exposes, so this class holds no state of its own.
     */
    override val stateFlow: StateFlow<MyChoiceLocalState> = store.stateFlow

    override fun effect(effect: MyChoiceLocalEffect) {
        store.effect(effect)
    }
}
