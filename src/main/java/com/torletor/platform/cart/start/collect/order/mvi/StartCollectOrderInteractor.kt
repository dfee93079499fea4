/*
 * Combines the MVI model contract with a coroutine scope, so owners can cancel it.
 */
package com.torletor.platform.cart.start.collect.order.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface StartCollectOrderInteractor : Model<StartCollectOrderState, StartCollectOrderEffect>, CoroutineScope
