package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import kotlinx.coroutines.flow.Flow

typealias Middleware = (Flow<Any>, Flow<DeliveryIntervalState>) -> Flow<DeliveryIntervalEffect>
