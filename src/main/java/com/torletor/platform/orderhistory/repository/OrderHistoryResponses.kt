package com.torletor.platform.orderhistory.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.netcliententity.NetworkResult

typealias SearchOrdersResponse = NetworkResult<List<Order>, BaseNetworkError>

typealias OrderLookupResponse = NetworkResult<OrderLookup, BaseNetworkError>
