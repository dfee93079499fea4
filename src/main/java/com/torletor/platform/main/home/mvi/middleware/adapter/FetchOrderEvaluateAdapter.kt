/*
 * Decides when order evaluation is fetched for the home screen. It watches the effect stream and
 * emits one Boolean each time a lifecycle change reaches STARTED.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class FetchOrderEvaluateAdapter(
    val shouldFetch: () -> Boolean
) : FetchOrderEvaluateMiddleware.FetchOrderEvaluateAdapter<HomeEffect>() {

    override fun filter(eventEffects: Flow<HomeEffect>): Flow<Boolean> {
        return eventEffects
            .filter { it is HomeEffect.OnLifecycleChanged && it.lifecycleState == LifecycleState.STARTED }
            .map {
                // shouldFetch is called again on every STARTED event, so each answer reflects the
                // state at that moment. Other lifecycle states emit nothing.
                shouldFetch()
            }
    }
}
