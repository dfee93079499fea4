package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderdetails.mvi.OrderDetailsAction
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

typealias OrderDetailsMiddleware = Middleware<OrderDetailsAction, OrderDetailsState>
