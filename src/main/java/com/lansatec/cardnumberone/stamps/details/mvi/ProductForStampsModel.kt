/*
 * Builds the screen's store from injected effect handlers, the screen arguments, a delivery type
 * and a flag, then exposes the store's state and forwards effects to it. The store is given the
 * handler set as middlewares and ProductForStampsReducer as its reducer. It also gets Init as its
 * only initial effect. The model keeps no state of its own beyond the store, and it runs it in the
 * scope it delegates to.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.details.mvi.reducer.ProductForStampsReducer
import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each effect function takes the effect flow and the state flow and returns a flow of further
 * effects.
 */
class ProductForStampsModel(
    effects: @JvmSuppressWildcards Set<(Flow<ProductForStampsEffect>, Flow<ProductForStampsState>) -> Flow<ProductForStampsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: ProductForStampsArguments,
    type: DeliveryType,
    isLocc: Boolean
) : ProductForStampsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The starting state has loading set to true and the user marked as neither authorized nor
     * adult. It selects tab 0, has zero spendable stamps, no data, promo items or user store, and
     * a lifecycle of NOT_CREATED. Only the source, delivery type and isLocc come from the
     * constructor.
     */
    private val store = Store(
        this,
        data = StoreData(
            middlewares = effects,
            initialState = ProductForStampsState(
                source = arguments.source,
                error = null,
                isLoading = true,
                isAuthorized = false,
                selectedTabPos = 0,
                availableToSpendStamps = 0,
                stampsData = null,
                stampsBottomSheetState = StampsBottomSheetState(),
                stampsBottomSheetVisibilityState = StampsBottomSheetVisibilityState(
                    StampsBottomSheetVisibilityState.Value.INITIAL
                ),
                stampsPromoItems = emptyList(),
                isAdult = false,
                deliveryType = type,
                lifecycleState = LifecycleState.NOT_CREATED,
                isLocc = isLocc,
                showRulesBottomSheet = false,
                missionParamsState = MissionParamsState(
                    userStore = null
                )
            ),
            initialEffects = listOf<ProductForStampsEffect>(ProductForStampsEffect.Init),
            logger = logger,
            reducer = ProductForStampsReducer(),
            dispatchers = dispatchers
        )
    )
    /**
     * Exposes the store's own flow, so observers see each state the store emits.
     */
    override val stateFlow: StateFlow<ProductForStampsState> = store.stateFlow

    /**
     * Passes the effect on unchanged; this model adds no handling of its own.
     */
    override fun effect(effect: ProductForStampsEffect) {
        store.effect(effect)
    }
}
