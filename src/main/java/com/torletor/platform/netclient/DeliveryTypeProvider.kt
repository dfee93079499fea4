/*
 * Supplies the DeliveryType that ApiGatewayRetrofitFactory hands to its header interceptor.
 */
package com.torletor.platform.netclient

import com.torletor.kmp.receivemethod.data.DeliveryType

interface DeliveryTypeProvider {

    fun get(): DeliveryType
}
