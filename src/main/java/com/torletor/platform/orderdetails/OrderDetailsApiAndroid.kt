/*
 * Extends OrderDetailsApi with an OrderDetailsScreenImpl screen property for Android callers.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.orderdetails.api.OrderDetailsApi
import com.torletor.platform.orderdetails.di.OrderDetailsScreenImpl

public interface OrderDetailsApiAndroid : OrderDetailsApi {
    public val screen: OrderDetailsScreenImpl
}
