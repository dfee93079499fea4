package com.torletor.kmp.profile.loyaltyregistration.reducer

typealias Reducer<State, Effect> = (Effect, State) -> State
