package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow

typealias GoodsDetailsAction = Any

typealias GoodsDetailsMiddleware = (Flow<GoodsDetailsAction>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect>

typealias GoodsDetailsEvent = GoodsDetailsEffect

typealias MiddlewareStates<State, Effect> = (Flow<GoodsDetailsEvent>, Flow<State>) -> Flow<Effect>
