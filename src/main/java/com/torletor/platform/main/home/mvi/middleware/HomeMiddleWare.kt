package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.flow.Flow

internal typealias HomeActions = HomeEffect

internal typealias HomeMiddleWare = (Flow<HomeActions>, Flow<HomeState?>) -> Flow<HomeEffect>
