/*
 * Assembles the state store behind the coupon-transfer code-entry screen. An initial
 * InputCodeState is built from the navigation arguments, the given effect handlers run as
 * middlewares, and InputCodeReducer computes each new state. A Timer.Start carrying the supplied
 * date is queued as the first effect. Callers read stateFlow and push effects through effect, and
 * both are forwarded to the same store.
 */
package com.torletor.platform.coupons.transfer.inputcode

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.inputcode.InputCodeState.LoadingState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * The model is its own coroutine scope, delegated to a ModelCoroutineScopeMain built from the
 * dispatchers, and that scope is handed to the store.
 */
internal class InputCodeModel(
    effects: Set<(Flow<InputCodeEffect>, Flow<InputCodeState>) -> Flow<InputCodeEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: InputCodeArguments,
    date: Date,
) : InputCodeInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Fields not taken from arguments start neutral: zero seconds left, not loading, an empty
     * code, keyboard and success dialog hidden, and the timer shown. The reducer returns the state
     * unchanged for Timer.Start, so secondsLeft only changes when a Timer.SecondsLeft effect
     * arrives.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = effects,
            initialState = InputCodeState(
                phone = arguments.phone,
                userPhone = arguments.cachedUserPhone,
                couponId = arguments.couponId,
                couponCode = arguments.couponCode,
                couponTitle = arguments.couponTitle,
                secondsLeft = 0,
                loadingState = LoadingState.NOT_LOADING,
                error = arguments.error,
                code = "",
                isKeyboardVisible = false,
                isSuccessDialogVisible = false,
                needShowTimer = true,
            ),
            initialEffects = listOf(InputCodeEffect.Timer.Start(date)),
            reducer = InputCodeReducer(),
            dispatchers = dispatchers,
            logger = logger,
        )
    )

    override val stateFlow: StateFlow<InputCodeState> = store.stateFlow

    override fun effect(value: InputCodeEffect) = store.effect(value)
}
