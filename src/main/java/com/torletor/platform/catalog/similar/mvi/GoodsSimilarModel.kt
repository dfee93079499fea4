/*
 * Builds the initial GoodsSimilarState from the screen arguments and the delivery type, then hands
 * it to a Store together with the reducer, the middlewares and an Init effect. Callers read
 * stateFlow and send effects through effect, and both go straight to that Store. The model is
 * itself the coroutine scope passed to the Store, with the scope taken from
 * ModelCoroutineScopeMain. Each middleware takes the effect and state flows and returns a flow of
 * further effects.
 */
package com.torletor.platform.catalog.similar.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.similar.GoodsSimilarArguments
import com.torletor.platform.catalog.similar.mvi.reducer.GoodsSimilarReducer
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsSimilarModel(
    middlewares: Set<(Flow<GoodsSimilarEffect>, Flow<GoodsSimilarState>) -> Flow<GoodsSimilarEffect>>,
    dispatchers: AppDispatchers,
    args: GoodsSimilarArguments,
    logger: LentaLogger,
    deliveryType: DeliveryType
) : GoodsSimilarInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The starting tab comes from args.isRelated. Both tab states start with isFirstPageLoading
     * true, null items and zero counts, and mainGoods starts as Goods.EMPTY.
     */
    private val initialState = GoodsSimilarState(
        isAuthorized = null,
        lifecycleState = LifecycleState.NOT_CREATED,
        snackbarType = null,
        mainId = args.mainId,
        currentTab = if (args.isRelated) CurrentTab.RELATED else CurrentTab.ALSO_BUY,
        mainGoods = Goods.EMPTY,
        goodsRelatedItemsState = GoodsItemsState(
            isFirstPageLoading = true,
            isNextPageHasAlreadyBeenRequested = false,
            nextPageLoadingItemType = null,
            items = null,
            updatedSyncedGoods = null,
            localGoods = emptyMap(),
            loadedItemsCount = 0,
            totalItemsCount = 0
        ),
        goodsAlsoBuyItemsState = GoodsItemsState(
            isFirstPageLoading = true,
            isNextPageHasAlreadyBeenRequested = false,
            nextPageLoadingItemType = null,
            items = null,
            updatedSyncedGoods = null,
            localGoods = emptyMap(),
            loadedItemsCount = 0,
            totalItemsCount = 0

        ),
        deliveryType = deliveryType,
        isAdult = false,
        stampsState = StampsState(
            0,
            stampsBottomSheetState = StampsBottomSheetState()
        ),
        stampsBottomSheetVisibilityState = BottomSheetVisibilityState(counter = 0),
        missionParamsState = MissionParamsState(
            userStore = null
        ),
        visibleRelated = VisibleItemsState(
            items = mapOf()
        ),
        visibleAlsoBuy = VisibleItemsState(
            items = mapOf()
        ),
        customQtyGoodsId = null
    )

    /**
     * store must come after initialState, because property initializers run in order and
     * initialState would still be null here if the two were swapped.
     */
    val store = Store<GoodsSimilarEffect, GoodsSimilarState>(
        this,
        StoreData(
            middlewares = middlewares,
            initialState = initialState,
            initialEffects = listOf(GoodsSimilarEffect.Init),
            logger = logger,
            reducer = GoodsSimilarReducer,
            dispatchers = dispatchers
        )
    )

    /**
     * Exposes the store's state unchanged, so any state change comes from the reducer via the
     * store.
     */
    override val stateFlow: StateFlow<GoodsSimilarState> = store.stateFlow

    /**
     * Only forwards the effect to the store, which decides how it reaches the middlewares and the
     * reducer.
     */
    override fun effect(effect: GoodsSimilarEffect) {
        store.effect(effect)
    }
}
