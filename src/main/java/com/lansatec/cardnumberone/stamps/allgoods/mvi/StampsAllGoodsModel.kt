/*
 * Builds the model for the all-goods stamps screen. It creates a Store that runs in this object's
 * own coroutine scope, built from the dispatchers. The store is seeded with an initial state taken
 * from the arguments and delivery type, along with the given middlewares, a StampsAllGoodsReducer
 * and GetGoods as its only initial effect. Callers read state through stateFlow and send effects
 * through effect, and both go straight to the store. The store is assigned once in init, so every
 * member that uses it relies on construction having finished.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi

import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.StampsAllGoodsReducer
import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext

internal class StampsAllGoodsModel(
    middlewares: LinkedHashSet<@JvmSuppressWildcards (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<StampsAllGoodsEffect>>,
    dispatchers: AppDispatchers,
    arguments: StampsAllGoodsArguments,
    type: DeliveryType,
    logger: LentaLogger,
) : StampsAllGoodsInteractor, CoroutineScope {
    private val scope = ModelCoroutineScopeMain(dispatchers)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val store: Store<StampsAllGoodsEffect, StampsAllGoodsState>

    override val stateFlow: StateFlow<StampsAllGoodsState>
        get() = store.stateFlow

    init {
        store = Store(
            this,
            StoreData(
                middlewares = middlewares,
                initialState = StampsAllGoodsState(
                    title = arguments.title,
                    stampsCount = 0,
                    goodsState = GoodsItemsState("", emptyList(), emptyList(), emptyMap()),
                    lifecycleState = LifecycleState.NOT_CREATED,
                    isAuthorized = true,
                    isAdult = false,
                    deliveryType = type,
                    stampsBottomSheetState = StampsBottomSheetState(),
                    stampsBottomSheetVisibilityState = StampsBottomSheetVisibilityState(
                        StampsBottomSheetVisibilityState.Value.INITIAL
                    ),
                    missionParamsState = MissionParamsState(null)
                ),
                initialEffects = listOf(
                    StampsAllGoodsEffect.GetGoods
                ),
                reducer = StampsAllGoodsReducer(),
                logger = logger,
                dispatchers = dispatchers,
            )
        )
    }

    override fun effect(effect: StampsAllGoodsEffect) {
        store.effect(effect)
    }
}
