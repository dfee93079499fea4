package com.torletor.platform.lentapay.payment.confirm.mvi.reducer

typealias Reducer<Effect, State> = (Effect, State) -> State
