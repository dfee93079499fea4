/*
 * Narrows an untyped effect stream to AvailableGoalEffect.StartLoad items only. Because of the
 * star-projected types, it accepts any Flow, and elements of other types are dropped rather than
 * causing an error.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object StartLoadFilter : (Flow<*>) -> Flow<*> {
    override fun invoke(eventEffects: Flow<*>): Flow<*> =
        eventEffects.filterIsInstance<AvailableGoalEffect.StartLoad>()
}
