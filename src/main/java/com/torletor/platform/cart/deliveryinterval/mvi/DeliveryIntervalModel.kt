/*
 * Builds the interval screen's Store and exposes it through the interactor contract. The
 * constructor fills the initial state from the screen arguments and the supplied flag. It then
 * places the middleware functions and a DeliveryIntervalReducer into StoreData. The model passes
 * itself to the Store as its scope. Callers push effects through effect() and observe the
 * resulting state through stateFlow. The coroutine context comes from a ModelCoroutineScopeMain
 * built from the same dispatchers.
 */
package com.torletor.platform.cart.deliveryinterval.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class DeliveryIntervalModel(
    effects: Set<(Flow<DeliveryIntervalEffect>, Flow<DeliveryIntervalState>) -> Flow<DeliveryIntervalEffect>>,
    dispatcherProvider: AppDispatchers,
    logger: LentaLogger,
    arguments: DeliveryIntervalArguments,
    expCanAcceptEarly: Boolean
) : DeliveryIntervalInteractor, CoroutineScope {

    /**
     * This is declared before store, so it is already set if the Store constructor reads this
     * model's coroutineContext.
     */
    private val modelScope = ModelCoroutineScopeMain(dispatcherProvider)

    /**
     * Loading starts as true and days and intervals start empty, so the reducer ignores day and
     * interval picks until a load result clears the flag. Both the selected and the initial
     * interval id start from the argument. isPickup is true only for an exact "pickup" delivery
     * type.
     */
    private val store: Store<DeliveryIntervalEffect, DeliveryIntervalState> = Store(
        this,
        StoreData(
            middlewares = effects,
            initialState = DeliveryIntervalState(
                userAddressId = arguments.selectedAddressId,
                selectedIntervalId = arguments.selectedIntervalId,
                initialSelectedIntervalId = arguments.selectedIntervalId,
                days = listOf(),
                selectedDay = null,
                availableIntervals = mapOf(),
                isIntervalsLoading = true,
                saveInProgress = false,
                fullscreenError = null,
                lifecycleState = LifecycleState.NOT_CREATED,
                source = arguments.source,
                isPickup = arguments.deliveryType == "pickup",
                isIntervalJumped = false,
                isCanAcceptEarlySnackbarShown = false,
                canAcceptEarlyState = DeliveryIntervalState.CanAcceptEarlyState(
                    canAcceptEarlyEnabled = arguments.canAcceptEarlyEnabled,
                    expCanAcceptEarly = expCanAcceptEarly,
                ),
            ),
            reducer = DeliveryIntervalReducer(),
            logger = logger,
            initialEffects = listOf(),
            dispatchers = dispatcherProvider,
        ),
    )

    override val stateFlow: StateFlow<DeliveryIntervalState> = store.stateFlow

    /**
     * Forwards each effect unchanged to the store.
     */
    override fun effect(block: DeliveryIntervalEffect) {
        store.effect(block)
    }

    /**
     * This is evaluated on each access and delegates to modelScope rather than holding its own
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = modelScope.coroutineContext

}
