/*
 * Public contract of the screen model, giving a state flow, an effect input and its own coroutine
 * scope.
 */
package com.torletor.platform.cart.findpickuplocation.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface FindPickupLocationInteractor : Model<FindPickupLocationState, FindPickupLocationEffect>, CoroutineScope
