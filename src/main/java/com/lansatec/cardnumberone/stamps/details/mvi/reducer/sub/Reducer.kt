package com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub

interface Reducer<in Effect, State> {
    operator fun invoke(effect: Effect, state: State): State
}
