package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow

typealias Middleware = (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect>

typealias CheckoutMiddleware = (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Any>

typealias EffectTransformer<Effect, State, Result> = (Flow<Effect>, Flow<State>) -> Flow<Result>
