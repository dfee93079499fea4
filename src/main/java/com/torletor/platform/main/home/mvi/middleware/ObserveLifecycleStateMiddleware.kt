package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class ObserveLifecycleStateMiddleware : (Flow<HomeEffect>, Flow<*>) -> Flow<HomeEffect> {

    override fun invoke(effects: Flow<HomeEffect>, states: Flow<*>): Flow<HomeEffect> = effects
        .filterIsInstance<HomeEffect.OnLifecycleChanged>()
        .filter { it.lifecycleState.isResumed }
        .drop(1)
        .map { ContentReloadTriggerEffect.ScreenResume }
}
