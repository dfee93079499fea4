/*
 * Sets up the order-details feature as a DoubleCheckContainer whose initializer builds the Dagger
 * component from a StringUtil instance and the supplied OrderDetailsDependencies.
 */
package com.torletor.platform.orderdetails.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.huawei.wisesecurity.kfs.util.StringUtil
import com.torletor.platform.orderdetails.api.OrderDetailsApi

object OrderDetailsContainer : DoubleCheckContainer<OrderDetailsApi, OrderDetailsDependencies>(
    initializer = { deps ->
        `DaggerOrderDetailsComponent$OrderDetailsComponentImpl`(StringUtil(), deps)
    }
)
