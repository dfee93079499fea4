/*
 * Model contract for the map screen: it takes effects, exposes state and a separate side-effect
 * stream, and is its own coroutine scope.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface SelectOnMapInteractor :
    Model<SelectOnMapState, SelectOnMapEffect>, CoroutineScope {

    val sideEffects: Flow<SelectOnMapSideEffect>

    override fun effect(effect: SelectOnMapEffect)

}
