/*
 * Joins the interval screen's state and effect model contract with a coroutine scope.
 */
package com.torletor.platform.cart.deliveryinterval.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface DeliveryIntervalInteractor : Model<DeliveryIntervalState, DeliveryIntervalEffect>, CoroutineScope
