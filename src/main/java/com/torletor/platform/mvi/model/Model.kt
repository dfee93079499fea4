package com.torletor.platform.mvi.model

import kotlinx.coroutines.flow.StateFlow

interface Model<State, Effect> {
    val stateFlow: StateFlow<State>

    fun effect(effect: Effect)
}
