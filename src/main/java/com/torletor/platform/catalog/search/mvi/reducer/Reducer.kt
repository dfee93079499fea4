package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

typealias Reducer<Effect, State> = (Effect, State) -> State

typealias GoodsSearchEffectReducer<Effect> = Reducer<Effect, GoodsSearchState>
