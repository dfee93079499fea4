package com.torletor.platform.orderhistory.mvi.reducer

typealias Reducer<State, Effect> = (Effect, State) -> State
