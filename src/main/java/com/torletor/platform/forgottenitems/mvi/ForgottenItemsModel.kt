package com.torletor.platform.forgottenitems.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.forgottenitems.ForgottenItemsArguments
import com.torletor.platform.forgottenitems.mvi.reducer.ForgottenItemsReducer
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

/**
 * Delegates CoroutineScope to ModelCoroutineScopeMain, and the store below is created with this
 * scope.
 */
class ForgottenItemsModel(
    middlewares: Set<Middleware<ForgottenItemsEffect, ForgottenItemsState>>,
    dispatchers: AppDispatchers,
    arguments: ForgottenItemsArguments,
    logger: LentaLogger
) : ForgottenItemsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The initial state is built from positional arguments, so their order must match the
     * ForgottenItemsState constructor; reordering its fields would shift these values without a
     * compile error. Delivery type, cart id, context SKU ids and UI config come from the
     * arguments. ScreenShown is passed to the store as its initial effect.
     */
    private val store: Store<ForgottenItemsEffect, ForgottenItemsState> = Store(
        this,
        StoreData(
            middlewares = middlewares,
            initialState = ForgottenItemsState(
                true,
                false,
                false,
                false,
                emptyList(),
                null,
                0,
                0,
                false,
                false,
                null,
                false,
                arguments.deliveryType,
                arguments.cartId,
                arguments.contextItemSkuIds,
                arguments.uiConfig,
                emptyMap(),
                null,
                null,
                false,
                StampsState(0, StampsBottomSheetState()),
                LifecycleState.NOT_CREATED,
                BottomSheetVisibilityState(0),
                false,
                VisibleItemsState(emptyMap()),
                null,
                BigDecimal.ZERO
            ),
            initialEffects = listOf(ForgottenItemsEffect.ScreenShown),
            logger = logger,
            reducer = ForgottenItemsReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<ForgottenItemsState> = store.stateFlow

    /**
     * Every effect is passed straight to the store.
     */
    override fun effect(effect: ForgottenItemsEffect) {
        store.effect(effect)
    }
}
