package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Выясняет, нужна ли полная загрузка / обновение данных экрана в зависимости от текущего состояния.
 *
 * ## Входящие эффекты
 * - CheckoutEffect.CheckCheckoutState
 *
 * ## Исходящие эффекты
 * - CheckoutEffect.LoadPayments.Start(isFullUpdate: Boolean)
 */
class CheckCheckoutStateMiddleware : Middleware {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<CheckoutEffect> {
        // Each CheckCheckoutState that is not superseded yields exactly one LoadPayments.Start.
        return effects
            .filterIsInstance<CheckoutEffect.CheckCheckoutState>() // берем только событие проверки
            .transformLatest { // отменяем все предыдущие эффекты
                // If a newer check arrives before the state is read, this flow is cancelled and
                // emits nothing.
                emitAll(
                    flow {
                        val state = states.first() // берем текущее состояние
                        // Example: isInitiated = true and forceRefresh = false give isFullUpdate =
                        // false; if either condition flips, the update is full.
                        val isRefreshNeeded = !state.isInitiated || it.forceRefresh // выясняем, нужно ли обновлять
                        emit(CheckoutEffect.LoadPayments.Start(isFullUpdate = isRefreshNeeded)) // запускаем обновление
                    },
                )
            }
    }
}
