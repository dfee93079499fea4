/*
 * Holder for the order-history API. Its initializer receives OrderHistoryDependencies and builds
 * the Dagger component implementation from them.
 */
package com.torletor.platform.orderhistory.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.orderhistory.api.OrderHistoryApi

object OrderHistoryContainer : DoubleCheckContainer<OrderHistoryApi, OrderHistoryDependencies>(
    initializer = {
        `DaggerOrderHistoryDaggerComponent$OrderHistoryDaggerComponentImpl`(it)
    }
)
